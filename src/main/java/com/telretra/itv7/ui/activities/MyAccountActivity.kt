/*
 * Shows the account web page in a WebView and sends the user back to MainActivity on logout.
 * onCreate inflates the layout, runs setupWebview and only then loads the provider's URI. Loading
 * comes last so that cookies, the user agent, the clients and the JS bridge are all in place
 * before the first request. The bridge is bound with this activity as its Observer, so page-side
 * calls reach logout. legacyLogout also wipes the WebView's cache, history and all cookies before
 * it navigates, while logout only navigates.
 */
package com.telretra.itv7.ui.activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import com.telretra.itv7.data.account.MyAccountUriProvider
import com.telretra.itv7.databinding.ActivitySignInRegBinding
import com.telretra.itv7.di.modules.MyAccountWebClient
import com.telretra.itv7.helpers.ConsentHelper
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.ui.AccountJSBridge
import com.telretra.itv7.ui.navigation.Navigator
import com.telretra.itv7.utility.ITV7Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyAccountActivity : AccountJSBridge.Observer, Hilt_MyAccountActivity() {

    private lateinit var binding: ActivitySignInRegBinding

    @Inject
    lateinit var cookieManager: CookieHelper

    @Inject
    lateinit var navigator: Navigator

    @Inject
    @MyAccountWebClient
    lateinit var accountClient: WebViewClient

    @Inject
    lateinit var webChromeClient: WebChromeClient

    @Inject
    lateinit var accountJSBridge: AccountJSBridge

    @Inject
    lateinit var migrationStatus: SSORemoteMigrationStatus

    @Inject
    lateinit var tokenDataStore: SSOTokenLocalDataStore

    @Inject
    lateinit var myAccountUriProvider: MyAccountUriProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ITV7Logger.i(LOG_TAG, "[my-account] My Account create")
        binding =
            ActivitySignInRegBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWebview(binding.webView)

        // The with block brings ConsentHelper's loadUrlWithConsent extension into scope so it can
        // be called on the WebView.
        with(ConsentHelper) { binding.webView.loadUrlWithConsent(
            myAccountUriProvider.uri.toString()
        ) }

    }

    fun legacyLogout() {
        ITV7Logger.i(LOG_TAG, "[my-account] My Account v1 logout")
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        clearCookies()

        // MainActivity receives logout_redirect_key set to true, and FLAG_ACTIVITY_CLEAR_TOP
        // removes any activities stacked above an existing MainActivity, this one included.
        val bundle = Bundle().apply { putBoolean("logout_redirect_key", true) }
        navigator.navigateTo(
            MainActivity::class.java,
            this,
            true,
            bundle,
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    /**
     * Implements AccountJSBridge.Observer. Unlike legacyLogout, it leaves cookies, cache and
     * history untouched.
     */
    override fun logout() {
        ITV7Logger.i(LOG_TAG, "[my-account] My Account v2 logout")
        val bundle = Bundle().apply { putBoolean("logout_redirect_key", true) }
        navigator.navigateTo(
            MainActivity::class.java,
            this,
            true,
            bundle,
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    fun close() {
        ITV7Logger.i(LOG_TAG, "[my-account] My Account close")
        this.finish()
    }

    private fun setupWebview(webView: WebView) {

        webView.apply {

            // Cache and history are cleared before cookies are injected, so the page starts
            // without state from an earlier session.
            clearCache(true)
            clearHistory()

            injectCookies()

            settings.userAgentString = "ITV7 ANDROID v6.1.0"

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // These two settings let page scripts request new windows. How such windows are
            // handled is up to the injected webChromeClient.
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = accountClient
            webChromeClient = this@MyAccountActivity.webChromeClient

            // The WebView is the apply receiver, so bind gets the WebView first and this activity
            // as the observer second.
            accountJSBridge.bind(this, this@MyAccountActivity)
        }

    }

    private fun clearCookies() {
        cookieManager.clearAll()
    }

    private fun injectCookies() {

        // Cookies are injected only when this check is true. Any other result skips all injection,
        // including the persistent-store cookies.
        if (migrationStatus.userIsMigratedOnRemote() == true) {
            // The main session token is preferred and is set as ssoid on both hosts. When it is
            // absent, the product token is set as lSsoToken together with ptls=true. When neither
            // token exists, no token cookie is set.
            tokenDataStore.loadMainSessionToken()?.let {
                cookieManager.injectCookie("https://myaccount.portal.example/", "ssoid", it)
                cookieManager.injectCookie("https://verification.portal.example/", "ssoid", it)
            } ?: run {
                tokenDataStore.loadProductToken()?.let {
                    cookieManager.injectCookie("https://myaccount.portal.example/", "lSsoToken", it)
                    cookieManager.injectCookie("https://verification.portal.example/", "lSsoToken", it)
                    cookieManager.injectCookie("https://myaccount.portal.example/", "ptls", "true")
                    cookieManager.injectCookie("https://verification.portal.example/", "ptls", "true")
                }
            }
            // Runs for every migrated user, whichever token branch was taken.
            cookieManager.injectCookiesFromPersistentStore("https://identitysso.portal.example/")
        }

    }

    companion object {
        /**
         * The fully qualified class name serves as the log tag.
         */
        private val LOG_TAG: String = MyAccountActivity::class.java.name
    }
}
