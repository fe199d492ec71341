/*
 * Enables Firebase Performance collection at startup only for non-debuggable builds whose consent
 * requirement is met.
 */
package com.telretra.itv7.application

import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

class FirebasePerformanceApplicationConfiguration(
    private val firebasePerformance: FirebasePerformance,
    private val isDebuggable: Boolean,
    private val consentVerifier: RequirementVerifier
) : ApplicationConfiguration {

    override fun apply() {
        val consentGiven = consentVerifier.isRequirementMet()
        // Both conditions must hold. Debuggable true with consent true gives false, and debuggable
        // false with consent false also gives false; only debuggable false with consent true gives
        // true.
        val isCollectionEnabled: Boolean = !isDebuggable && consentGiven
        ITV7Logger.i(
            LOG_TAG, "[app-config] Firebase performance, is debuggable : ${isDebuggable}, consent given : ${consentGiven}, enabled : ${isCollectionEnabled}"
        )

        firebasePerformance.isPerformanceCollectionEnabled = isCollectionEnabled

    }

    companion object {
        private val LOG_TAG = Firebase::class.java.simpleName
    }
}
