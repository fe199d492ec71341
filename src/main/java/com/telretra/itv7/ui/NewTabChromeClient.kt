/*
 * Creates a fresh WebView for each window a page asks to open, tracks it so a later close request
 * can detach and destroy it, and hands it to the requesting page through the transport message.
 * This same client becomes each pop-up's chrome client, so windows opened from a pop-up go through
 * onCreateWindow again. Every navigation inside a pop-up is intercepted and sent to the helper:
 * mailto links to email, tel links to the dialer, all others to openExternalUrlWithCrossSellCheck.
 */
package com.telretra.itv7.ui

import android.content.Context
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telretra.itv7.utility.ITV7Logger
import com.telretra.itv7.utility.WebViewClientHelper

/**
 * Customize the [WebChromeClient] to open new windows in a pop-up [WebView].
 * Links loaded in the pop-up are handled in shouldOverrideUrlLoading.
 */
class NewTabChromeClient(
    private val webViewClientHelper: WebViewClientHelper = WebViewClientHelper()
) : WebChromeClient() {

    /**
     * Holds only the most recent pop-up. onCloseWindow removes and destroys the pop-up that closed.
     */
    private var popUp: WebView? = null

    /**
     * Every pop-up created here and not yet closed; membership decides whether onCloseWindow acts
     * on a window.
     */
    private val popUps = mutableSetOf<WebView>()

    override fun onCloseWindow(window: WebView?) {
        // Windows not created here, or already closed, are ignored, so a repeated close never
        // destroys a view twice.
        if (window == null || !popUps.remove(window)) return
        (window.parent as? ViewGroup)?.removeView(window)
        window.destroy()
        // Closing an older pop-up leaves popUp pointing at the newer one.
        if (popUp === window) popUp = null
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        popUp = WebView(view.context).also { popUps.add(it) }
        popUp?.settings?.setSupportMultipleWindows(true)
        popUp?.settings?.javaScriptEnabled = true
        popUp?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // Reusing this client keeps nested pop-ups in the same tracking set.
        popUp?.webChromeClient = this
        popUp?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return handleOverride(request, view.context)
            }
        }

        popUp?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val transport = resultMsg?.obj
        (transport as? WebView.WebViewTransport)?.webView = popUp
        resultMsg?.sendToTarget()
        return true
    }

    private fun handleOverride(request: WebResourceRequest?, context: Context): Boolean {
        // A null request gives the text "null", which matches neither scheme and goes to the
        // external opener.
        val url = request?.url.toString()

        ITV7Logger.d(LOG_TAG, "chrome client : $url")

        if (url.startsWith("mailto:", ignoreCase = true)) {
            webViewClientHelper.sendEMail(url, context)
            return true
        }

        if (url.startsWith("tel:", ignoreCase = true)) {
            webViewClientHelper.call(url, context)
            return true
        }

        // Every branch returns true, so the pop-up itself never loads a link.
        webViewClientHelper.openExternalUrlWithCrossSellCheck(url, context)
        return true
    }

    companion object {
        private const val LOG_TAG = "NewTabChromeClient"
    }
}
