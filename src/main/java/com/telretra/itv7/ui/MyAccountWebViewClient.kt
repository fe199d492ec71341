/*
 * Runs the account WebView's callbacks: the loading overlay is shown at every page start and
 * hidden on errors or when a page finishes at full progress. Navigation checks run in order. Any
 * URL containing "logout" sets isLogoutRedirect. A redirect URL loads the local redirect.html and
 * then either logs out or closes the MyAccountActivity. An abort URL finishes the Activity, a
 * settings URL opens BiometricSettingsActivity, and mailto and tel links go to the helper.
 * Everything else gets the default handling.
 */
package com.telretra.itv7.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.telretra.itv7.R
import com.telretra.itv7.ui.activities.BiometricSettingsActivity
import com.telretra.itv7.ui.activities.MyAccountActivity
import com.telretra.itv7.utility.ITV7Logger
import com.telretra.itv7.utility.WebViewClientHelper
import java.net.URLDecoder

class MyAccountWebViewClient(private val webViewClientHelper: WebViewClientHelper = WebViewClientHelper()) : WebViewClient() {

  /**
   * It is set by any URL containing "logout" and never cleared in this class, so every later
   * redirect in this client's life takes the logout path.
   */
  private var isLogoutRedirect = false

  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    showLoading(view)
  }

  override fun onPageFinished(view: WebView, url: String?) {
    super.onPageFinished(view, url)
    // The overlay is hidden only when progress is 100. A finish at lower progress leaves it
    // showing until a later finish or an error.
    if(view.progress == 100) {
      hideLoading(view)
    }
  }

  override fun onReceivedError(
    view: WebView,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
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
    val host = view.context as? Activity
    host?.apply {
      findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.VISIBLE
    } ?: run {
      ITV7Logger.w(LOG_TAG, "[my-account] Could not show loading view, context is not an activity!")
    }
  }

  private fun hideLoading(view: WebView) {
    val host = view.context as? Activity
    host?.apply {
      findViewById<ConstraintLayout>(R.id.loadingView).visibility = View.GONE
    } ?: run {
      ITV7Logger.w(LOG_TAG, "[my-account] Could not hide loading view, context is not an activity!")
    }
  }

  @Suppress("OverridingDeprecatedMember", "DEPRECATION")
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    ITV7Logger.d(LOG_TAG, "shouldOverrideUrlLoading ${request.url}")
    val url = request.url.toString()

    // The flag is set before the redirect check, so a URL that both contains "logout" and counts
    // as a redirect is handled as a logout.
    if (url.contains(LOGOUT)) {
      isLogoutRedirect = true
    }

    // The redirect check comes before all the others. Any URL containing one of its prefixes ends
    // the account screen here, even if it also contains "settings".
    if (isRedirect(url)) {
      ITV7Logger.i(LOG_TAG, "[my-account] URL is a redirect url!")

      view.loadUrl("file:///android_asset/redirect.html")
      if(isLogoutRedirect) {
        logout(view)
      } else {
        close(view)
      }
      return true
    }

    // An abort URL finishes the Activity but does not return. It still falls through to the
    // settings, mailto and tel checks and then the default handling.
    if (url.startsWith("https://auth.skybetservices.com/") &&
      url.endsWith(ABORT)
    ) {
      ITV7Logger.i(LOG_TAG, "[my-account] URL is a abort url!")

      val host = view.context as? Activity
      host?.finish()
    }

    // It returns true even when the context is not an Activity and nothing is started.
    if (url.contains(SETTINGS)) {
      val host = view.context as? Activity
      host?.apply {
        startActivity(Intent(this, BiometricSettingsActivity::class.java))
      }

      return true
    }

    when {
      url.startsWith(MAILTO_, ignoreCase = true) -> {
        webViewClientHelper.sendEMail(url, view.context)
        return true
      }
      url.startsWith(TEL_, ignoreCase = true) -> {
        webViewClientHelper.call(url, view.context)
        return true
      }
    }

    // Default WebViewClient handling returns false, so the WebView loads the URL itself.
    return super.shouldOverrideUrlLoading(view, request)
  }

  /**
   * The app callback matches either raw or after UTF-8 percent-decoding, for example when it is
   * encoded inside a query parameter. URLDecoder.decode throws IllegalArgumentException on a
   * malformed percent sequence.
   */
  private fun isRedirect(url: String): Boolean {
    return (url.contains("com.itv.itv7.app://oauth/lorrebex") ||
      URLDecoder.decode(url, "UTF-8").contains("com.itv.itv7.app://oauth/lorrebex") ||
      url.contains("https://itv7.itv.com") ||
      url.contains("https://identitysso.skybetservices.com/"))
  }

  /**
   * Both close and logout need the context to be a MyAccountActivity. Otherwise they only log a
   * warning.
   */
  private fun close(view: WebView) {
    val host = view.context as? MyAccountActivity
    host?.apply {
      close()
    } ?: run {
      ITV7Logger.w(LOG_TAG, "[my-account] Could not close, context is not an activity!")
    }
  }

  private fun logout(view: WebView) {
    val host = view.context as? MyAccountActivity
    host?.apply {
      legacyLogout()
    } ?: run {
      ITV7Logger.w(LOG_TAG, "[my-account] Could not logout, context is not an activity!")
    }
  }

  companion object {
    private val LOG_TAG = MyAccountWebViewClient::class.java.name

    private const val MAILTO_ = "mailto:"
    private const val TEL_ = "tel:"

    private const val LOGOUT = "logout"
    private const val SETTINGS = "settings"
    private const val ABORT = "abort"
  }
}
