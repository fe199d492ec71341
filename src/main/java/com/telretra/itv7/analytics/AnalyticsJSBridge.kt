/*
 * Lets JavaScript running in a WebView send analytics calls, which are logged to logcat and passed
 * on to the AnalyticsLogger that each bridge instance creates for itself.
 */
package com.telretra.itv7.analytics

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

class AnalyticsJSBridge {
    private val analyticsLogger = AnalyticsLogger()

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        Log.d("AnalyticsWebInterface", "setUserProperty: $name : $value")
        analyticsLogger.setUserProperty(name, value)
        // A user_id property is stored twice: as a parameter above and as the analytics user ID
        // here.
        if (name == "user_id") {
            analyticsLogger.setUserId(value)
        }
    }

    @JavascriptInterface
    fun logEvent(name: String, json: String) {
        Log.d("AnalyticsWebInterface", "logEvent: $name : $json")
        analyticsLogger.logEvent(name, json)
    }

    companion object {
        fun bind(webView: WebView) {
            webView.addJavascriptInterface(AnalyticsJSBridge(), "AnalyticsWebInterface")
        }
    }
}
