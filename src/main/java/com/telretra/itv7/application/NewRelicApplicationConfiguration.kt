/*
 * Starts the New Relic agent only when the token is non-empty and the consent verifier reports its
 * requirement met. When the debuggable verifier also passes, the agent log level is raised to
 * audit before startup. Otherwise nothing starts and a line records which of the two conditions
 * failed.
 */
package com.telretra.itv7.application

import android.content.Context
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.logging.AgentLog

class NewRelicApplicationConfiguration(
    private val newRelicToken: String,
    private val context: Context,
    private val consentVerifier: RequirementVerifier,
    private val debuggableVerifier: RequirementVerifier)
    : ApplicationConfiguration {

    companion object {
        private const val LOG_TAG = "NewRelic"
    }

    override fun apply() {
        // The application context is used, not the injected one, so the agent holds no
        // shorter-lived context.
        val appContext = context.applicationContext
        if (newRelicToken.isNotEmpty() && consentVerifier.isRequirementMet()) {
            // Only the token's hash code is logged, so the token text itself never reaches the
            // log.
            ITV7Logger.i(LOG_TAG, "[app-config] Start new relic with token ref : ${newRelicToken.hashCode()}")
            var config = NewRelic.withApplicationToken(newRelicToken)
            // Audit logging is only enabled for debuggable builds
            if (debuggableVerifier.isRequirementMet()) {
                ITV7Logger.i(LOG_TAG, "[app-config] Enable audit logs for new relic")
                config = config.withLogLevel(AgentLog.AUDIT)
            }
            config.start(appContext)
        }
        else {
            ITV7Logger.i(LOG_TAG, "[app-config] Skip new relic start, token empty : ${newRelicToken.isEmpty()}, functionality consent given : ${consentVerifier.isRequirementMet()}")
        }
    }
}
