package com.telretra.itv7.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class Navigator {

    /**
     * Starts [Activity] from [context] with [params] as extras and [flags] added to the intent.
     * With [isFinishing] the calling activity is finished afterwards, so Back does not return to it.
     */
    fun navigateTo(
        Activity: Class<out Activity>,
        context: Activity,
        isFinishing: Boolean,
        params: Bundle? = null,
        flags: Int = 0
    ) {
        val intent = Intent(context, Activity).addFlags(flags)
        params?.let { intent.putExtras(it) }
        context.startActivity(intent)
        if (isFinishing) {
            context.finish()
        }
    }
}
