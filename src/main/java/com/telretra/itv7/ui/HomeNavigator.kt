/*
 * Starts MainActivity from the given activity, then finishes that activity so pressing back cannot
 * return to it.
 */
package com.telretra.itv7.ui

import android.app.Activity
import android.content.Intent
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
open class HomeNavigator {
    fun navigateToHomeScreen(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
