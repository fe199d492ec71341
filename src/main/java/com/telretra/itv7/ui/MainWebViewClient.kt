/*
 * Runs the main WebView's page callbacks and decides where each navigation goes. On every page
 * start, page finish and navigation it evaluates the consent script from the OneTrust SDK. The
 * loading overlay is shown only until the first page finishes, and it is hidden on finish or on
 * any error. Navigations are routed in a fixed order: account links open MyAccountActivity, mailto
 * and tel links go to the helper, and logout links reload the app home page. Links on the app
 * hosts load in place, and every other link goes to the helper's external opener. The only state
 * is isInitialLoad, which is cleared once, and the helper's linkToRedirect, which is used once.
 */
package com.telretra.itv7.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.telretra.itv7.R
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.MyAccountActivity
import com.telretra.itv7.ui.navigation.Navigator
import com.telretra.itv7.utility.ITV7Logger
import com.telretra.itv7.utility.WebViewClientHelper
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.Locale

/**
 *
 * The main WebViewClient
 *
 *
 *
 */
class MainWebViewClient(
  private val navigator: Navigator,
  private val oneTrustSDK: OTPublishersHeadlessSDK,
  private val webViewClientHelper: WebViewClientHelper = WebViewClientHelper()
) : WebViewClient() {

  /**
   * The consent script runs at every page start, so each new document gets it. The overlay is
   * shown only while isInitialLoad is still true.
   */
  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    sendConsentToWebView(view)
    super.onPageStarted(view, url, favicon)

    ITV7Logger.d(LOG_TAG, "[main] onPageStarted : $url")
    if (isInitialLoad) {
      showLoading(view)
    }
  }

  override fun onPageFinished(view: WebView, url: String?) {
    sendConsentToWebView(view)
    super.onPageFinished(view, url)

    // The first finished page notifies MainActivity and clears the flag. The flag is cleared even
    // when the context is not a MainActivity.
    if (isInitialLoad) {
      val mainActivity = view.context as? MainActivity
      mainActivity?.onHomePageLoaded()
      isInitialLoad = false
    }
    // This runs on every finish; setting GONE on an overlay that is already gone changes nothing.
    hideLoading(view)
  }

  override fun onReceivedError(
    view: WebView,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    // Errors hide the overlay, but isInitialLoad stays true, so after a failed first load the next
    // page start shows the overlay again.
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

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    sendConsentToWebView(view)

    val host = view.context as? Activity
    val url = request.url.toString()
    ITV7Logger.d(LOG_TAG, "[main] shouldOverrideUrlLoading : $url")

    // A pending redirect link is loaded through view.post instead of inside this callback. It is
    // then set to "" so it runs only once. The current request still goes through the when below.
    val linkToRedirect = webViewClientHelper.linkToRedirect
    if (!linkToRedirect.isNullOrEmpty()) {
      // Only log the redirect target on staging builds
      if ("prodBuild".lowercase(Locale.ROOT).contains("staging")) {
        ITV7Logger.d(LOG_TAG, "[main] shouldOverrideUrlLoading redirecting to :${webViewClientHelper.linkToRedirect}")
      }
      view.post {
        view.loadUrl(webViewClientHelper.linkToRedirect)
        webViewClientHelper.linkToRedirect = ""
      }
    }
    when {
      (isAppUrl(request.url) || request.url.host == "app.example") && url.contains(ACCOUNT) -> {
        ITV7Logger.i(LOG_TAG, "[my-account] Start")
        host?.apply {
          navigator.navigateTo(
            MyAccountActivity::class.java,
            this,
            false,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          )
        } ?: run {
          ITV7Logger.i(LOG_TAG, "[my-account] Unable to start my account activity from invalid context")
        }
        return true
      }
      url.startsWith("mailto:", ignoreCase = true) -> {
        webViewClientHelper.sendEMail(url, view.context)
        return true
      }
      url.startsWith("tel:", ignoreCase = true) -> {
        webViewClientHelper.call(url, view.context)
        return true
      }
      // Any URL containing "logout", on any host, is consumed and replaced with a load of the app
      // home page.
      url.contains(LOGOUT) -> {
        view.loadUrl("https://itv7.itv.com")
        return true
      }
      isAppUrl(request.url) -> return super.shouldOverrideUrlLoading(view, request)
      else -> {
        webViewClientHelper.openExternalUrlWithCrossSellCheck(url, view.context)
        return true
      }
    }
  }

  /**
   * The host comparison ignores case, but the scheme must be exactly "https". A URI without a host
   * returns false.
   */
  private fun isAppUrl(uri: Uri): Boolean {
    val uriHost = uri.host ?: return false
    return uri.scheme == "https" &&
      (uriHost.equals("itv7.itv.com", ignoreCase = true) ||
        uriHost.equals("itv7sweepstake.itv.com", ignoreCase = true))
  }

  /**
   * The SDK's script is prefixed with "javascript:" and evaluated with no result callback.
   */
  private fun sendConsentToWebView(webView: WebView) {
    webView.evaluateJavascript("javascript:" + oneTrustSDK.otConsentJSForWebView, null)
  }

  /**
   * Both overlay helpers need the WebView's context to be an Activity whose layout holds
   * R.id.loadingView. Otherwise they only log a warning.
   */
  private fun showLoading(view: WebView) {
    val host = view.context as? Activity
    host?.apply {
      findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.VISIBLE
    } ?: run {
      ITV7Logger.w(LOG_TAG, "Could not show loading view, context is not an activity!")
    }
  }

  private fun hideLoading(view: WebView) {
    val host = view.context as? Activity
    host?.apply {
      findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.GONE
    } ?: run {
      ITV7Logger.w(LOG_TAG, "Could not hide loading view, context is not an activity!")
    }
  }

  companion object {
    private const val LOG_TAG = "ITV7 MainWebViewClient"

    private const val ACCOUNT = "account"
    private const val LOGOUT = "logout"
    private const val CONSENT = "consent"
  }

  /**
   * It starts true and is cleared only by onPageFinished; nothing in this class sets it back.
   */
  private var isInitialLoad = true
}
