/*
 * Sets up the AppsFlyer SDK at startup, but only when the injected requirement verifier approves;
 * otherwise the SDK is left untouched. The shared library instance is configured in order: debug
 * logging, then init with the key, then start, whose listener only logs the outcome.
 */
package com.telretra.itv7.application

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger

class AppsFlyerAppConfiguration(
    private val context: Context,
    private val isDebuggable: Boolean,
    private val perfVerifier: RequirementVerifier,
    private val key: String
) : ApplicationConfiguration {

    override fun apply() {
        // The verifier is queried again for the check below, so the logged value and the decision
        // come from separate calls.
        ITV7Logger.i(LOG_TAG, "[app-config] Apps Flyer : ${perfVerifier.isRequirementMet()}")

        if (perfVerifier.isRequirementMet()) {

            // Debug logging follows the debuggable flag and is set before init.
            AppsFlyerLib.getInstance().setDebugLog(isDebuggable)

            // initialise
            AppsFlyerLib.getInstance().init(key, null, context.applicationContext)

            // Start sending launch reports to AppsFlyer.
            AppsFlyerLib.getInstance()
                .start(context.applicationContext, key,
                    object : AppsFlyerRequestListener {

                        override fun onSuccess() {
                            ITV7Logger.i(LOG_TAG, "[app-config] On Success initialising apps flyer")
                        }

                        override fun onError(errorCode: Int, errorDescription: String) {
                            ITV7Logger.w(
                                LOG_TAG,
                                "[app-config] Launch failed to be sent:\n" +
                                        "Error code: " + errorCode + "\n"
                                        + "Error description: " + errorDescription
                            )
                        }
                    })
        }
    }

    companion object {

        /**
         * The tag uses the library class's simple name, so these log lines appear under
         * AppsFlyerLib.
         */
        private val LOG_TAG = AppsFlyerLib::class.java.simpleName
    }
}
