/*
 * Hosts the app's main WebView and connects it to native login, biometrics, cookie consent and
 * network state. onCreate configures the WebView, gets MainViewModel and subscribes to its
 * home-load and navigation LiveData and to connectivity changes. Calls from page JavaScript arrive
 * through the NativeJSBridge.Observer overrides and are passed to the view model. The view model
 * answers by emitting NavigationEvents, which handleNavigationEvents turns into login launches,
 * dialogs, biometric prompts or switches to another activity. A broadcast receiver pushes consent
 * updates into the page as JavaScript; it is registered in onCreate and unregistered in onDestroy.
 */
package com.telretra.itv7.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.telretra.itv7.R
import com.telretra.itv7.analytics.AnalyticsJSBridge
import com.telretra.itv7.authentication.BiometricUtils
import com.telretra.itv7.authentication.cactus.NavigationEvent
import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.databinding.ActivityMainBinding
import com.telretra.itv7.di.modules.MainWebViewClient
import com.telretra.itv7.helpers.ConnectivityManager
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.ui.MainViewModel
import com.telretra.itv7.ui.MainViewModelFactory
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.navigation.Navigator
import com.telretra.itv7.utility.ITV7Logger
import com.telretra.itv7.utility.WebViewClientHelper
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Injected fields are filled in by the Hilt base class during super.onCreate, so they must not be
 * touched before that call.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NativeJSBridge.Observer {

    companion object {
        private const val LOG_TAG = "ITV7 [main-webview]"

        /**
         * Intent extra key whose string value, when present and non-empty, becomes
         * WebViewClientHelper's redirect link.
         */
        const val EXTRA_URL = ""
        /**
         * Only the presence of this extra matters, not its value: onCreate then soft-logs-out, and
         * onHomePageLoaded skips its view-model call.
         */
        const val LOGOUT_REDIRECT_KEY="logout_redirect_key"
    }

    @Inject
    @MainWebViewClient
    lateinit var mainWebViewClient: WebViewClient

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var nativeJSBridge: NativeJSBridge

    @Inject
    lateinit var testingQuickLoginCalls: SSOQuickLogin

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var biometricUtils: BiometricUtils

    @Inject
    lateinit var cookieManager: CookieHelper

    @Inject
    lateinit var webViewClientHelper: WebViewClientHelper

    @Inject
    lateinit var webChromeClient: WebChromeClient

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var oneTrustSDK: OTPublishersHeadlessSDK

    private lateinit var binding: ActivityMainBinding
    private lateinit var mainViewModel: MainViewModel
    /**
     * Lateinit because it is built in setupOtContentReceiver, which must run before
     * registerOtConsentReceiver.
     */
    private lateinit var otConsentUpdatedReceiver: BroadcastReceiver


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Both RESULT_OK and RESULT_OK_SHOULD_RELOAD count as success; the
     * reload variant reloads the page first. On success the page is then told the user is
     * authenticated and the biometric enable flow begins, while any other result code is only
     * logged.
     */
    private val loginActivityResultLauncher = registerForActivityResult(LoginActivityResult()) {
        ITV7Logger.i(LOG_TAG, "[auth] On login activity result with code $it")
        if ((it == Activity.RESULT_OK)  || (it==SignInRegActivity.RESULT_OK_SHOULD_RELOAD)) {
            if (it==SignInRegActivity.RESULT_OK_SHOULD_RELOAD){
                binding.webView.reload()
            }
            nativeJSBridge.notifyForUserAuthenticated(binding.webView)
            mainViewModel.beginEnableBiometricFlow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ITV7Logger.i(LOG_TAG, "[main] Created Main with ref $this")

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Needs binding, so it must follow inflation; it runs before the view model exists, so
        // nothing in it may use mainViewModel.
        setupWebView()

        mainViewModel = ViewModelProvider(this, mainViewModelFactory).get(MainViewModel::class.java)
        binding.vm = mainViewModel
        binding.lifecycleOwner = this

        setIntent(intent)
        // The redirect is only stored here; the page itself loads when loadHomeScreenLiveData
        // fires, whereas onNewIntent also loads the URL at once.
        var redirectUrl = intent.getStringExtra(MainActivity.EXTRA_URL)
        if (redirectUrl != null && redirectUrl.isNotEmpty()) {
            webViewClientHelper.linkToRedirect = redirectUrl
        }

        // Creation must precede registration, otherwise the lateinit receiver throws on access.
        setupOtContentReceiver()
        registerOtConsentReceiver()

        mainViewModel.loadHomeScreenLiveData.observe(this) {
            ITV7Logger.i(LOG_TAG, "[main] Received event to load home page")

            binding.webView.loadUrl("https://app.example")
        }

        mainViewModel.navigationEventLiveData.observe(this) {
            handleNavigationEvents(it)
        }

        // Together with onResume, this means updateForNetwork runs on every resume and every
        // connectivity change.
        connectivityManager.observe(this) { updateForNetwork() }

        // Added after the LiveData observers are set up, so the view model's lifecycle callbacks
        // start only once this activity is ready to react to its events.
        lifecycle.addObserver(mainViewModel)

        if (intent.hasExtra(MainActivity.LOGOUT_REDIRECT_KEY)){
            ITV7Logger.i(LOG_TAG,"[main] Main created after logout redirect, logging out user...")
            softLogout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered, and the lateinit field
        // throws if onCreate stopped before it was set; both cases are caught and only logged.
        try{
            unregisterReceiver(otConsentUpdatedReceiver)
        }catch (e:Exception){
            ITV7Logger.i(LOG_TAG,"Error: Can't unregister the otContentUpdateReceiver")
        }

    }

    override fun onResume() {
        super.onResume()

        updateForNetwork()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the back key was pressed and we can go back
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back walks the WebView history first and leaves the activity only when there is no
            // earlier page.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    // NativeJSBridge.Observer overrides
    override fun login() {
        ITV7Logger.i(LOG_TAG, "[main] login on ref :$this")
        mainViewModel.onLoginRequested()
    }

    override fun getAuth(): String? {
        ITV7Logger.i(LOG_TAG, "[main] getAuth on ref :$this")
        // May return null, which is passed back to the page unchanged.
        return mainViewModel.getToken()
    }

    override fun softLogout() {
        ITV7Logger.i(LOG_TAG, "[main] softLogout on ref :$this")
        mainViewModel.logout(false)
    }

    override fun hardLogout() {
        ITV7Logger.i(LOG_TAG, "[main] hardLogout on ref :$this")
        mainViewModel.logout(true)
    }

    override fun tokenExpired() {
        ITV7Logger.i(LOG_TAG, "[main] tokenExpired on ref :$this")
        // An expired token triggers a refresh attempt rather than a logout.
        mainViewModel.refreshToken()
    }

    override fun reloadWebView() {
        // WebView methods must run on the UI thread, and these observer callbacks are not
        // guaranteed to arrive there.
        this.runOnUiThread {
            binding.webView.reload()
        }
    }

    override fun showCookieManagement() {
        runOnUiThread { oneTrustSDK.showPreferenceCenterUI(this) }
    }

    // Functionality

    fun onProductTransfer(url: String) {
        // Public entry point; the view model decides how to handle the product link.
        mainViewModel.onProductLinkRequest(url)
    }

    /**
     * With no valid network, the offline overlay is shown and the view model is not notified. When
     * a network is found, the overlay is hidden and onNetworkConnected is called again on each
     * such check, so the view model may receive it repeatedly.
     */
    private fun updateForNetwork() {
        val hasNetwork = connectivityManager.hasValidNetworks()
        if (hasNetwork) {
            binding.noNetwork.visibility = View.GONE
            mainViewModel.onNetworkConnected()
        } else {
            binding.noNetwork.visibility = View.VISIBLE
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ITV7Logger.i(LOG_TAG, "[main] onNewIntent")

        setIntent(intent)
        val redirectUrl = intent.getStringExtra(MainActivity.EXTRA_URL)
        // A missing or empty extra leaves the current page as it is.
        if (redirectUrl != null && redirectUrl.isNotEmpty()) {
            ITV7Logger.i(LOG_TAG, "[main] onNewIntent got redirect URL to $redirectUrl")
            webViewClientHelper.linkToRedirect = redirectUrl
            binding.webView.loadUrl(redirectUrl)
        }
    }

    // Implementation

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.run {
            // Cache, history and cookies are wiped each time the activity is created, so every
            // launch starts without earlier web state.
            clearCache(true)
            clearHistory()
            cookieManager.clearAll()

            settings.run {
                userAgentString = "ITV7 ANDROID v6.1.0"
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }

            setWebChromeClient(this@MainActivity.webChromeClient)
            webViewClient = mainWebViewClient
            // Registers this activity as the bridge's observer, which is how page calls reach
            // login, getAuth and the other overrides.
            nativeJSBridge.bind(this, this@MainActivity)
            AnalyticsJSBridge.bind(this)
        }

        // Must come after cookieManager.clearAll above, otherwise the restored cookies would be
        // wiped again.
        cookieManager.injectCookiesFromPersistentStore("https://sso.example/")
    }

    private fun setupOtContentReceiver() {
        // On each broadcast it builds a script from the consent SDK's current JavaScript and
        // stores the consent on window.OTExternalConsent. It then applies the consent through
        // OneTrust.UpdateConsent when the page's OneTrust is ready, and otherwise only logs to the
        // console.
        otConsentUpdatedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val javascript = """
                ${oneTrustSDK.getOTConsentJSForWebView()}

                window.OTExternalConsent = OTExternalConsent;

                if (window.OneTrust && OneTrust.OnConsentChanged) {
                    OneTrust.UpdateConsent("Category", OTExternalConsent.groups);
                } else {
                    console.log("OneTrust SDK not ready yet — consent set on window.OTExternalConsent");
                }
            """.trimIndent()

                runOnUiThread{
                    binding.webView.evaluateJavascript(javascript, null)
                }
            }

        }
    }

    private fun registerOtConsentReceiver(){
        val intentFilter = IntentFilter("OTConsentUpdated")
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it; older versions take no such flag.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            registerReceiver(otConsentUpdatedReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED)
        }else{
            registerReceiver(otConsentUpdatedReceiver,intentFilter)
        }
    }

    private fun handleNavigationEvents (event: NavigationEvent) {
        ITV7Logger.i(LOG_TAG, "[main] Received navigation event : $event")
        when(event){
            is NavigationEvent.Home -> {
                nativeJSBridge.notifyForUserAuthenticated(binding.webView)
            }
            is NavigationEvent.Auth -> {
                // Passes the transfer token and whether the login was started manually to the
                // login contract.
                loginActivityResultLauncher.launch(Pair(event.transferToken, event.isManual))
            }
            is NavigationEvent.SessionExpired -> {
                // The dialog cannot be dismissed and has only OK, which relaunches login with no
                // token and as not manual.
                raiseDialog(event.titleId , event.messageId , false) {
                    // if user selects ok to reauth, we go and reauth
                    loginActivityResultLauncher.launch(Pair(null,false))
                }
            }
            is NavigationEvent.EnableBiometricPrompt -> {
                // showing an alert prompt asking the user to enable biometric authentication
                biometricUtils.showEnableBiometricPrompt(this , event.onPositive , event.onNegative)
            }
            is NavigationEvent.EnableBiometricPromptResult -> {
                // Informing the user that whether the enabling was successful or not
                biometricUtils.showEnableBiometricResultPrompt(context = this , result = event.result)
            }
            is NavigationEvent.BiometricPrompt -> {
                // Each biometric outcome (manual fallback, error, failure, success) is reported
                // back to the view model, which then chooses the next event.
                biometricUtils.showBiometricPrompt(
                    activity = this,
                    negativeText = getString(R.string.manual),
                    processManualSignIn = { mainViewModel.onBiometricAuthManual() },
                    processError = { errorCode, errorString ->
                        mainViewModel.onBiometricAuthError(errorCode , errorString.toString())
                    },

                    processFailure = { mainViewModel.onBiometricAuthFailure()},
                    processSuccess = { mainViewModel.onBiometricAuthSuccess(event.isLegacy)}
                )
            }
            is NavigationEvent.BiometricPromptCancel -> {
                nativeJSBridge.notifyForUserAuthenticationCancellation(binding.webView)
            }
            is NavigationEvent.ExternalUrl -> {
                webViewClientHelper.openExternalUrl(event.url,this)

            }
            is NavigationEvent.ForceUpdate -> {
                    // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to
                    // this screen.
                    startActivity(
                        Intent(this, UpgradeBannerActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra(UpgradeBannerActivity.INFO_KEY, event.upgradeBanner)
                    )
            }
            is NavigationEvent.Banner -> {
                // Like ForceUpdate, this clears the task and finishes this activity before showing
                // the banner's title and body.
                navigator.navigateTo(
                    Activity = ServiceBannerActivity::class.java,
                    context = this,
                    isFinishing = true,
                    params = Bundle().apply {
                        putString("title",event.title)
                        putString("body",event.body)
                    },
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            else ->{
                // Unhandled events are logged and otherwise ignored.
                ITV7Logger.i(LOG_TAG, "[main] Unable to process navigation event : $event")
            }
        }
    }

    /**
     * Resolves string resource ids, then delegates to the String overload.
     */
    private fun raiseDialog(titleId: Int, messageId: Int, cancelable: Boolean = false, onPositiveSelection: (() -> Unit)) =
        raiseDialog(getString(titleId), getString(messageId), cancelable, onPositiveSelection)

    /**
     * OK runs the callback when one is given; a Cancel button with no action is added only when
     * the dialog is cancelable.
     */
    private fun raiseDialog(title: String, message: String, cancelable: Boolean = false, onPositiveSelection: (() -> Unit)? = null) =
        AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { _, _ -> onPositiveSelection?.invoke() }
            .also { if (cancelable) it.setNegativeButton("Cancel", null) }
            .create()
            .show()

    // Javascript Triggers
    fun onHomePageLoaded() {
        // After a logout redirect, the home-page-loaded notice is not passed to the view model.
        if(intent.hasExtra(LOGOUT_REDIRECT_KEY)) return
        ITV7Logger.i(LOG_TAG, "[main] on home page loaded")
        mainViewModel.onHomePageLoaded()
    }
}
