/*
 * Runs sign-in inside a WebView and returns the outcome to the caller as an activity result.
 * onCreate gets an AuthViewModel from the injected factory, sets up the WebView, then loads the
 * view model's auth URL through ConsentHelper. The JS bridge and the onAuthorization callbacks
 * pass results to the view model, whose Home navigation event sets the result code and finishes.
 * Its authenticating flag shows or hides a loading overlay. Cookies named in ONETRUST_COOKIE_KEYS
 * are saved on every stop and injected again the next time the WebView is set up.
 */
package com.telretra.itv7.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.telretra.itv7.authentication.cactus.SSOAuthJSBridge
import com.telretra.itv7.databinding.ActivitySignInRegBinding
import com.telretra.itv7.di.modules.AuthWebClient
import com.telretra.itv7.helpers.ConsentHelper
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.ui.AuthViewModel
import com.telretra.itv7.ui.AuthViewModelFactory
import com.telretra.itv7.ui.SignInWebViewClient
import com.telretra.itv7.utility.ITV7Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SignInRegActivity : Hilt_SignInRegActivity() {

    companion object {
        private var LOG_TAG = SignInRegActivity::class.java.name

        const val RESULT_AUTH_CODE_KEY = "resultAuthCodeKey"
        const val RESULT_AUTH_STATE_KEY = "resultAuthStateKey"

        const val TRANSFER_TOKEN_KEY = "transferTokenKey"
        const val IS_MANUAL_SIGN_IN_KEY = "isManualSignIn"

        /**
         * Custom result code for a successful sign-in that needs a reload, kept apart from
         * RESULT_OK (-1) and RESULT_CANCELED (0) so callers can compare resultCode against it.
         */
        const val RESULT_OK_SHOULD_RELOAD = 500

        /**
         * Cookie names passed to persistCookies in onStop.
         */
        val ONETRUST_COOKIE_KEYS = listOf(
            "OptanonConsent",
            "OptanonAlertBoxClosed",
            "eupubconsent-v2"
        )
    }

    @Inject
    lateinit var viewModelFactory: AuthViewModelFactory

    @Inject
    lateinit var cookieManager: CookieHelper

    @Inject
    lateinit var webChromeClient: WebChromeClient

    @Inject
    @AuthWebClient
    lateinit var authWebViewClient: WebViewClient

    private lateinit var binding: ActivitySignInRegBinding

    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before setupWebView, whose bridge callback forwards responses to this view
        // model.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(AuthViewModel::class.java)

        binding = ActivitySignInRegBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.webView
        // Runs before the load so the settings, both clients and the injected cookies are in place
        // for the first request.
        setupWebView(webView)

        val transferToken = intent.getStringExtra(TRANSFER_TOKEN_KEY)
        // transferToken is null when the extra is absent, and the flag defaults to false.
        val isManualSignIn = intent.getBooleanExtra(IS_MANUAL_SIGN_IN_KEY, false)

        val authUrl = viewModel.getAuthUri(transferToken, isManualSignIn).toString()
        // with(ConsentHelper) brings its loadUrlWithConsent extension into scope for the WebView.
        with(ConsentHelper) { binding.webView.loadUrlWithConsent(authUrl) }

        // Only Home events act; any other event is logged and ignored, and the activity stays
        // open.
        viewModel.navigationEventLiveData.observe(this) { event ->
            ITV7Logger.i(LOG_TAG, "[auth] On receive navigation event : $event")

            when (event) {
                is AuthViewModel.NavigationEvent.Home -> {
                    navigateHome(event)
                }

                else -> {
                    ITV7Logger.w(
                        LOG_TAG,
                        "[auth] Could not process navigation event : $event!"
                    )
                }
            }
        }

        viewModel.isAuthenticating
            .observe(this) { authenticating ->
                binding.loadingView.visibility = if (authenticating) View.VISIBLE else View.GONE
            }

        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
    }

    /**
     * withSuccess and reloadView both true gives 500; withSuccess true and reloadView false gives
     * RESULT_OK; withSuccess false gives RESULT_CANCELED whatever reloadView is.
     */
    private fun navigateHome(navigationEvent: AuthViewModel.NavigationEvent.Home) {
        when {
            navigationEvent.withSuccess -> {
                when {
                    navigationEvent.reloadView -> {
                        setResult(RESULT_OK_SHOULD_RELOAD)
                    }

                    else -> {
                        setResult(Activity.RESULT_OK)
                    }
                }
            }

            else -> {
                setResult(Activity.RESULT_CANCELED)
            }
        }

        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key, not only back, is consumed while the overlay is visible and just hides it.
        if (binding.loadingView.visibility == View.VISIBLE) {
            hideLoading()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                // Back steps through WebView history only when it has entries and the client is
                // not a SignInWebViewClient or reports canGoBack; otherwise the default handling
                // runs.
                val client = authWebViewClient as? SignInWebViewClient

                if (client == null || client.canGoBack) {
                    ITV7Logger.i(LOG_TAG, "Webview go back")
                    binding.webView.goBack()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // Clearing comes first, so the cookies injected at the end of this method are not wiped.
        clearCookies()
        webView.apply {
            clearCache(true)
            clearHistory()
            settings.apply {
                userAgentString = "ITV7 ANDROID v6.1.0"
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            // The qualified this picks the injected field, not the WebView's own webChromeClient
            // property that is in scope inside apply.
            webChromeClient = this@SignInRegActivity.webChromeClient
            webViewClient = authWebViewClient

            SSOAuthJSBridge.bind(this, { response ->
                viewModel.ssoUserLoggedIn(response)
            }, cookieManager)

            // Restores the cookies saved by persistOneTrustCookies on an earlier stop.
            cookieManager.injectCookiesFromPersistentStore("https://sso.provider.example/")
        }
    }

    override fun onStop() {
        super.onStop()
        persistOneTrustCookies()
    }

    /**
     * Persists the OneTrust cookies of the identity SSO host
     * so they can be restored when this one is visited.
     */
    private fun persistOneTrustCookies() {
        cookieManager.persistCookies("https://sso.provider.example/", ONETRUST_COOKIE_KEYS)

    }

    private fun clearCookies() {
        cookieManager.clearAllCookiesExceptUrl("https://app.broadcaster.example")
    }

    fun onAuthorizationCode(state: String, code: String) {
        // Sets no result here; the outcome arrives later as a navigation event.
        viewModel.onOAuthAuthorizationCodeReceived(state, code)
        ITV7Logger.i(LOG_TAG, "[auth] On auth code success!")
    }

    fun onAuthorizationCodeFailed() {
        ITV7Logger.i(LOG_TAG, "[auth] On auth code error!")
        // Cancels directly, without going through the view model.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
