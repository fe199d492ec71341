/*
 * Drives a sign-in page in a WebView, showing the activity's loading view when a page starts and
 * hiding it once loading completes or an error is reported. Navigations are intercepted to catch
 * the OAuth redirect prefix, whose code and state query parameters go to the hosting
 * SignInRegActivity; if code is absent, the failure callback is called instead. Mailto and tel
 * links go to the helper, and other URLs get the default WebViewClient handling. canGoBack is
 * recomputed on each intercepted navigation for callers to read.
 */
package com.telretra.itv7.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.telretra.itv7.R
import com.telretra.itv7.ui.activities.SignInRegActivity
import com.telretra.itv7.utility.ITV7Logger
import com.telretra.itv7.utility.WebViewClientHelper

class SignInWebViewClient(
    private val webViewClientHelper: WebViewClientHelper = WebViewClientHelper()
) : WebViewClient() {

    /**
     * False while the last intercepted URL's final path segment contains "login", for example
     * ".../auth/login"; true otherwise, including URLs with no path segments.
     */
    var canGoBack: Boolean = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        showLoading(view)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        // onPageFinished may be reported before loading is complete, so the loading view stays up
        // until progress reaches 100.
        if (view.progress == 100) {
            hideLoading(view)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // Errors also hide the loading view, so a failed load does not leave the spinner showing.
        hideLoading(view)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        hideLoading(view)
    }

    private fun showLoading(view: WebView) {
        val activity = view.context as? Activity

        // Contexts that are not an Activity only log a warning and leave the loading view
        // unchanged.
        if (activity != null) {
            activity.findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.VISIBLE
        } else {
            ITV7Logger.w(LOG_TAG, "Could not show loading view, context is not an activity!")
        }
    }

    private fun hideLoading(view: WebView) {
        val activity = view.context as? Activity

        if (activity != null) {
            activity.findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.GONE
        } else {
            ITV7Logger.w(LOG_TAG, "Could not hide loading view, context is not an activity!")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        ITV7Logger.d(LOG_TAG, "shouldOverrideUrlLoading ${request.url}")
        // now suppose all lastPathSegment containing login is the sign-in page
        canGoBack = !(request.url.lastPathSegment?.contains("login")
            ?: false)

        val url = request.url.toString()

        // For example, a redirect ending "?code=abc&state=xyz" calls onAuthorizationCode("xyz",
        // "abc"); returning true stops WebView from trying to load the custom scheme.
        return if (url.startsWith("com.itv.itv7.app://oauth/lorrebex")) {
            ITV7Logger.i(LOG_TAG, "URL is a redirect url! Parsing query parameters...")
            // Preload a meaningless html page
            view.loadUrl("file:///android_asset/redirect.html")

            val state = request.url.getQueryParameter("state")
            val code = request.url.getQueryParameter("code")

            // computeResultForValidAuthCode returns Unit, which is non-null, so the failure branch
            // runs only when code is null.
            code?.run {
                computeResultForValidAuthCode(this, state, view)
            } ?: computeResultForInvalidAuthCode(view)

            true
        } else if (url.startsWith("mailto:", ignoreCase = true)) {
            val context = view.context
            webViewClientHelper.sendEMail(url, context)
            true
        } else if (url.startsWith("tel:", ignoreCase = true)) {
            val context = view.context
            webViewClientHelper.call(url, context)
            true
        } else {
            // The default handling lets the WebView load the URL itself.
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun computeResultForInvalidAuthCode(view: WebView) {
        ITV7Logger.i(LOG_TAG, "Invalid redirect uri params (auth code) !")
        val activity = view.context as? SignInRegActivity
        activity?.onAuthorizationCodeFailed()
            ?: ITV7Logger.w(LOG_TAG, "Could not set result, context is not an activity!")
    }

    private fun computeResultForValidAuthCode(code: String, state: String?, view: WebView) {
        val activity = view.context as? SignInRegActivity
        // A missing state is passed on as an empty string.
        activity?.onAuthorizationCode(state ?: "", code)
            ?: ITV7Logger.w(LOG_TAG, "Could not set result, context is not an activity!")
    }

    companion object {
        private val LOG_TAG = SignInWebViewClient::class.java.name
    }
}
