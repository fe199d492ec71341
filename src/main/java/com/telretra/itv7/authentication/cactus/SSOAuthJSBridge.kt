/*
 * Lets an SSO page in a WebView report a login. The page calls userLoggedIn with JSON, which
 * persists matching cookies, then passes the JSON to the callback.
 */
package com.telretra.itv7.authentication.cactus

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.ui.activities.SignInRegActivity

class SSOAuthJSBridge(
    val ssoUserLoggedIn: (json: String) -> Unit,
    val cookieManager: CookieHelper,
) {
    /**
     * WebView calls this off the main thread.
     */
    @JavascriptInterface
    fun userLoggedIn(json: String) {
        cookieManager.persistCookies(
            domainUrl = "https://sso.example/",
            matchingKeys = SignInRegActivity.ONETRUST_COOKIE_KEYS
        )
        ssoUserLoggedIn(json)
    }

    companion object {
        fun bind(
            webView: WebView,
            ssoUserLoggedIn: (json: String) -> Unit,
            cookieManager: CookieHelper,
        ) {
            // Registered as Android, so page script calls window.Android.userLoggedIn.
            webView.addJavascriptInterface(SSOAuthJSBridge(ssoUserLoggedIn, cookieManager), "Android")
        }
    }
}
