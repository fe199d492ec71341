package com.telretra.itv7.ui

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.telretra.itv7.utility.ITV7Logger

/**
 * Handles all of the JS bridge status changes and bindings.
 *
 */
class NativeJSBridge {

  private var observer: Observer? = null

  fun bind(webView: WebView, observer: Observer) {
    this.observer = observer
    webView.addJavascriptInterface(this, NATIVE_BRIDGE_NAME)
  }

  /**
   * JS to notify and execute [authorised] Event.
   */
  fun notifyForUserAuthenticated(webView: WebView) {
    ITV7Logger.i(TAG, "[auth] JS notify for user authenticated on handler with reference $this")
    val javascriptToExecute = """
        (function() { var authorised = new Event('authorised'); window.dispatchEvent(authorised); })();
      """.trimIndent()
    webView.evaluateJavascript(javascriptToExecute, ValueCallback { })
  }

  /**
   * JS to notify and execute [userAuthCancel] Event
   */
  fun notifyForUserAuthenticationCancellation(webView: WebView) {
    ITV7Logger.i(TAG, "[auth] notify JS for user auth cancel on handler with reference $this")
    webView.evaluateJavascript("(function() { window.dispatchEvent(userAuthCancel); })();", ValueCallback { })
  }

  /**
   * Bridge from JS to show the Cookie Management page.
   */
  @JavascriptInterface
  fun showCookieManagement() {
    observer?.showCookieManagement()
  }

  /**
   * Bridge from JS to login to the app
   */
  @JavascriptInterface
  fun login() {
    ITV7Logger.i(TAG, "[auth] JS login on handler with reference $this")
    observer?.login()
  }

  /**
   * Bridge from JS to return the auth value
   *
   * @return the auth value, or "Error" when none is available.
   */
  @JavascriptInterface
  @Throws(InterruptedException::class)
  fun getAuth(): String {
    val auth: String = observer?.getAuth() ?: "Error"
    ITV7Logger.d(TAG, "[auth] JS get auth on handler with reference $this")
    return auth
  }

  /**
   * Bridge from JS to soft logout of the app.
   */
  @JavascriptInterface
  fun softLogout() {
    ITV7Logger.i(TAG, "[auth] JS soft logout on handler with reference $this")
    observer?.softLogout()
  }

  /**
   * Bridge from JS to hard logout of the app.
   */
  @JavascriptInterface
  fun hardLogout() {
    ITV7Logger.i(TAG, "[auth] JS hard logout on handler with reference $this")
    observer?.hardLogout()
  }

  /**
   * Bridge from JS to report that the token has expired.
   */
  @JavascriptInterface
  fun tokenExpired() {
    ITV7Logger.i(TAG, "[auth] JS token expired on handler with reference $this")
    observer?.tokenExpired()
  }

  /**
   * Bridge from JS to reload the WebView.
   */
  @JavascriptInterface
  fun reloadWebView() {
    observer?.reloadWebView()
  }

  /**
   * Bridge from JS to return the app version
   *
   * @return the basic string version
   */
  @JavascriptInterface
  fun getVersion(): String = "6.1.0 (327)"

  /**
   * Bridge from JS; the payload is ignored.
   */
  @JavascriptInterface
  fun userLoggedIn(json: String) {
  }

  companion object {
    private val TAG = NativeJSBridge::class.simpleName
    private const val NATIVE_BRIDGE_NAME = "Android"
  }

  interface Observer {

    /**
     * JS to show the Cookie Management page.
     */
    fun showCookieManagement()

    /**
     * Gets the auth value to hand to JS
     *
     * @return the auth value, or null when none is available.
     */
    @Throws(InterruptedException::class)
    fun getAuth(): String?

    /**
     * Login of the app.
     */
    fun login()

    /**
     * Soft logout of the app.
     */
    fun softLogout()

    /**
     * Hard logout of the app.
     */
    fun hardLogout()

    /**
     * Called when the token has expired.
     */
    fun tokenExpired()

    /**
     * Reload the WebView.
     */
    fun reloadWebView()
  }
}
