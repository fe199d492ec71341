/*
 * Checks what MainActivity sets up around its WebView. After the home page is asked for, it checks
 * the settings, clients and JavaScript interfaces. It also covers the no-network overlay that
 * follows the connectivity callbacks and the loading overlay that follows the view model's
 * isAuthenticating flag. Further tests cover the back key against the WebView history and which
 * cookies survive into a new screen. Network changes are pushed through the ConnectivityManager
 * shadow's callbacks by the MainScreen helpers, and visibility changes made later on the main
 * thread are awaited with waitUntil.
 */
package com.telretra.itv7

import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import com.telretra.itv7.MainScreen.networkComes
import com.telretra.itv7.MainScreen.networkGoes
import com.telretra.itv7.MainScreen.offMainThread
import com.telretra.itv7.MainScreen.openHome
import com.telretra.itv7.MainScreen.page
import com.telretra.itv7.MainScreen.webView
import com.telretra.itv7.analytics.AnalyticsJSBridge
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.MainViewModel
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.NewTabChromeClient
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.telretra.itv7.ui.MainWebViewClient as MainClient

/** MainActivity's own set-up: its WebView, the overlays over it, the back key. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Before
    fun appConfigLetsTheStartContinue() = StandIns.serveAppConfig()

    @Test
    fun withANetworkItOpensTheHomePageInItsSetUpWebView() {
        // The network is announced before the screen opens, so this screen starts online and its
        // no-network overlay is expected to be gone.
        networkComes()
        val main = openHome()

        val web = main.webView
        with(web.settings) {
            // Compared whole, so any change to the agent text or its version number fails here.
            assertEquals("ITV7 ANDROID v6.1.0", userAgentString)
            assertTrue(javaScriptEnabled && domStorageEnabled && loadWithOverviewMode && useWideViewPort)
            // The WebView calls a chrome client's onCreateWindow only with multiple windows
            // supported; MainWebClientTest relies on that for its pop-ups.
            assertTrue(supportMultipleWindows() && javaScriptCanOpenWindowsAutomatically)
        }
        assertTrue(shadowOf(web).webChromeClient is NewTabChromeClient)
        assertTrue(shadowOf(web).webViewClient is MainClient)
        assertTrue(main.page("Android") is NativeJSBridge)
        assertTrue(main.page("AnalyticsWebInterface") is AnalyticsJSBridge)
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_network).visibility)
    }

    @Test
    fun withoutANetworkTheOverlayCoversThePageUntilOneComes() {
        // Opened with no network announced, so the overlay starts visible. It must hide after
        // onAvailable and show again after onLost for the same network.
        val main = MainScreen.open().get()
        val overlay = main.findViewById<View>(R.id.no_network)
        assertEquals(View.VISIBLE, overlay.visibility)

        val network = networkComes()
        waitUntil { overlay.visibility == View.GONE }

        networkGoes(network)
        waitUntil { overlay.visibility == View.VISIBLE }
    }

    @Test
    fun theLoadingOverlayFollowsTheViewModelsAuthentication() {
        val main = MainScreen.open().get()
        // Built through the activity's own store and factory, so the flag set below belongs to the
        // view model the screen watches.
        val vm = ViewModelProvider(main, main.mainViewModelFactory)[MainViewModel::class.java]
        val loading = main.findViewById<View>(R.id.loadingView)

        // the controllers report from their background threads
        offMainThread { vm.isAuthenticating.set(true) }
        // The flag was set off the main thread, so each overlay state shows up later and has to be
        // awaited.
        waitUntil { loading.visibility == View.VISIBLE }
        offMainThread { vm.isAuthenticating.set(false) }
        waitUntil { loading.visibility == View.GONE }
    }

    @Test
    fun backGoesBackInTheWebViewAndLeavesOnceItCannot() {
        val main = openHome()
        // the WebView's history: home, then a page the user went on to
        shadowOf(main.webView).pushEntryToHistory(MainScreen.HOME)
        shadowOf(main.webView).pushEntryToHistory("https://itv7.itv.com/racing")

        // First back: the two history entries let the WebView go back, so goBack is counted once
        // and the activity keeps running.
        pressBack(main)
        assertEquals(1, shadowOf(main.webView).goBackInvocations)
        assertFalse(main.isFinishing)

        // Second back: the count stays at 1, so the WebView was not asked again and the key
        // finished the activity instead.
        pressBack(main)
        assertEquals(1, shadowOf(main.webView).goBackInvocations)
        assertTrue(main.isFinishing)
    }

    @Test
    fun persistedConsentCookiesAreBackInANewScreenAndOthersAreGone() {
        // CookieManager is one instance per process, so cookies set while the first screen is open
        // are still there when the second opens.
        val cookies = CookieManager.getInstance()
        val first = MainScreen.open().get()
        cookies.setCookie("https://sso.example/", "OptanonConsent=groups-1")
        cookies.setCookie("https://sso.example/", "session=abc")
        // as the SSO login page's bridge keeps them at sign-in
        first.cookieManager.persistCookies("https://sso.example/", SignInRegActivity.ONETRUST_COOKIE_KEYS)

        // Opening a second screen is what prunes the store: the plain session cookie must be gone
        // and only the kept consent cookie set again.
        MainScreen.open()

        assertNull(cookies.getCookie("https://sso.example/"))
        // put back as a cookie of the SSO host's parent domain (Robolectric reads domain cookies at the domain)
        assertEquals("OptanonConsent=groups-1", cookies.getCookie("https://example"))
    }

    /**
     * Sends both halves of a key press through dispatchKeyEvent, so the activity's key handling
     * sees a whole back press.
     */
    private fun pressBack(main: android.app.Activity) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }
}
