/*
 * Turns Firebase Analytics collection on or off at startup, based on the consent verifier's
 * answer.
 */
package com.telretra.itv7.application

import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsApplicationConfiguration(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val isDebuggable: Boolean,
    private val consentVerifier: RequirementVerifier
) : ApplicationConfiguration {

    override fun apply() {
        // Collection follows consent alone, so a debuggable build with consent given also
        // collects. Refused consent turns collection off whenever apply runs.
        val consentGiven = consentVerifier.isRequirementMet()

        ITV7Logger.i(
            LOG_TAG, "[app-config] Firebase analytics, consent given : $consentGiven)"
        )

        // Analytics collection toggle.
        // Enabled only if consent requirement is met.
        firebaseAnalytics.setAnalyticsCollectionEnabled(consentGiven)
    }

    companion object {
        private val LOG_TAG = Firebase::class.java.simpleName
    }
}
