/*
 * Activity result contract that opens SignInRegActivity from a pair of an optional transfer token
 * and a manual sign-in flag, then returns the raw result code unchanged.
 */
package com.telretra.itv7.ui.activities

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class LoginActivityResult : ActivityResultContract<Pair<String?, Boolean>, Int>() {

    override fun createIntent(context: Context, input: Pair<String?, Boolean>): Intent {
        val intent = Intent(context, SignInRegActivity::class.java).apply {
            // A null token leaves out the transferTokenKey extra entirely.
            input.first?.let{
                putExtra("transferTokenKey", it)
            }
            putExtra("isManualSignIn", input.second)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }
}
