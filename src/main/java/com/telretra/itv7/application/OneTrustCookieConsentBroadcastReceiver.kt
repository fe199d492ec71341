/*
 * Receives the consent category broadcasts that OneTrustApplicationConfiguration registers, logs
 * the category and status, and notifies the ConsentListener.
 */
package com.telretra.itv7.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telretra.itv7.helpers.ConsentCategories
import com.telretra.itv7.helpers.ConsentStatus
import com.telretra.itv7.utility.ITV7Logger

class OneTrustCookieConsentBroadcastReceiver(private val consentListener: ConsentListener) : BroadcastReceiver() {

    companion object {
        private const val TAG = "OneTrustCookieConsentBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        handleConsent(intent)
    }

    private fun handleConsent(intent: Intent) {
        // Maps the intent action back to a consent category; it is used only for logging.
        val action = ConsentCategories.from(intent.action)
        // A missing status extra reads as ENotAvailable.
        val status = ConsentStatus.from(intent.getIntExtra("OTT_EVENT_STATUS", ConsentStatus.ENotAvailable.raw))
        ITV7Logger.i(TAG, "[one trust] On receive consent with name $action and status $status")
        // Called for every broadcast whatever its category or status, so the listener fires even
        // when consent is refused.
        consentListener.onConsentReady()
    }
}
