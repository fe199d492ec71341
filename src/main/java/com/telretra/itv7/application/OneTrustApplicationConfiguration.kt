/*
 * Registers one shared broadcast receiver in the application context, once for each consent
 * category action, so that OneTrust consent broadcasts reach
 * OneTrustCookieConsentBroadcastReceiver. apply is the only entry point and simply runs the
 * registration.
 */
package com.telretra.itv7.application

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.telretra.itv7.helpers.ConsentCategories

class OneTrustApplicationConfiguration(
    private val context: Context,
    private val oneTrustCookieConsentBroadcastReceiver: OneTrustCookieConsentBroadcastReceiver
) : ApplicationConfiguration {

    companion object {
        private const val LOG_TAG = "OneTrustApplicationConfiguration"
    }

    override fun apply() {
        registerConsentListeners()
    }

    private fun registerConsentListeners() {
        // Each category's raw value is used as an intent action; every category adds another
        // registration of the same receiver object.
        ConsentCategories.values()
            .forEach { ottBroadCastReceiverAction ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.applicationContext.let { appCtx ->
                        appCtx.registerReceiver(
                            oneTrustCookieConsentBroadcastReceiver, IntentFilter(ottBroadCastReceiverAction.raw),
                            Context.RECEIVER_NOT_EXPORTED
                        )
                    }
                } else {
                    // Older versions have no export flag, so they use the two-argument form.
                    context.applicationContext.let { appCtx ->
                        appCtx.registerReceiver(
                            oneTrustCookieConsentBroadcastReceiver, IntentFilter(ottBroadCastReceiverAction.raw)
                        )
                    }
                }
            }
    }
}
