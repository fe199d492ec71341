/*
 * Turns WebView contents debugging on or off each time apply runs, based on the verifier's result,
 * and logs that result.
 */
package com.telretra.itv7.application

import android.webkit.WebView
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger

class WebViewDebuggableAppConfig(
    private val debuggableVerifier: RequirementVerifier
) : ApplicationConfiguration {

    companion object {
        private const val LOG_TAG = "WebViewDebuggableAppConfig"
    }

    override fun apply() {
        ITV7Logger.i(LOG_TAG, "[app-config] Webview is in debug mode : ${debuggableVerifier.isRequirementMet()}")
        WebView.setWebContentsDebuggingEnabled(debuggableVerifier.isRequirementMet())
    }
}
