package com.telretra.itv7.application

import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

class FirebaseCrashlyticsApplicationConfiguration(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val isDebuggable: Boolean,
    private val consentVerifier: RequirementVerifier
) : ApplicationConfiguration {

    override fun apply() {
        val consentGiven = consentVerifier.isRequirementMet()

        // Debug builds never collect. Release builds collect only with consent, so release plus no
        // consent stays off.
        val isCollectionEnabled: Boolean = !isDebuggable && consentGiven
        ITV7Logger.i(
            LOG_TAG,
            "[app-config] Firebase crashlytics, is debuggable : ${isDebuggable}, consent given : ${consentGiven}, enabled : ${isCollectionEnabled}"
        )

        // Crashlytics collection toggle.
        // If the application is built with debuggable = true, disable crashlytics collection,
        // so that it won't track and send any kind of crash report back.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(isCollectionEnabled)

    }

    companion object {
        /**
         * All three Firebase configuration classes share this tag.
         */
        private val LOG_TAG = Firebase::class.java.simpleName
    }
}
