/*
 * Exposes this object to a WebView's page script so the page can request a logout, which is
 * forwarded to the observer passed to the most recent bind call.
 */
package com.telretra.itv7.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.telretra.itv7.utility.ITV7Logger

class AccountJSBridge {
    private var observer: Observer? = null

    interface Observer {
        fun logout()
    }

    fun bind(webView: WebView, observer: Observer) {
        this.observer = observer
        // Page script reaches only methods marked with JavascriptInterface, here logOut, through a
        // global named by this constant.
        webView.addJavascriptInterface(this, NATIVE_BRIDGE_NAME)
    }

    @JavascriptInterface()
    fun logOut() {
        ITV7Logger.i(TAG, "[auth] JS logout v2 on handler with reference ${this}")
        observer?.logout()
    }

    companion object {
        private val TAG = AccountJSBridge::class.simpleName
        private const val NATIVE_BRIDGE_NAME = "Android"
    }
}
