/*
 * Drives MainActivity's `Android` JavaScript interface the way a page does. Each call runs on a
 * thread of its own through offMainThread while the main looper keeps running. The test then
 * checks the effect: a sign-in screen started for result, a string handed back to the page, a
 * WebView reload, or a consent dialog whose choice is evaluated into the page. Every test opens a
 * fresh screen, and effects that land later on the main thread are polled with waitUntil instead
 * of being read straight away.
 */
package com.telretra.itv7

import android.app.AlertDialog
import com.telretra.itv7.MainScreen.HOME
import com.telretra.itv7.MainScreen.offMainThread
import com.telretra.itv7.MainScreen.open
import com.telretra.itv7.MainScreen.page
import com.telretra.itv7.MainScreen.webView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The page's calls to the `Android` bridge, made from a thread of their own as the WebView makes them. */
@RunWith(AppTestRunner::class)
class MainPageBridgeTest {

    @Before
    fun appConfigLetsTheStartContinue() = StandIns.serveAppConfig()

    /**
     * Looks the bridge up on the WebView's shadow by the name the page uses; the cast fails the
     * test if anything else is registered as `Android`.
     */
    private val MainActivity.bridge get() = page("Android") as NativeJSBridge

    @Test
    fun aSignedOutUsersLoginAndTokenExpiryBothOpenSignIn() {
        val main = open().get()

        // login and tokenExpired must both start SignInRegActivity for result.
        offMainThread { main.bridge.login() }
        assertSignInOpened(main)

        // assertSignInOpened took the first start off the shadow's queue, so this check waits for
        // a new start made by tokenExpired.
        offMainThread { main.bridge.tokenExpired() }
        assertSignInOpened(main)
    }

    @Test
    fun thePageGetsTheSignedOutAuthAnswerAndTheAppVersion() {
        val main = open().get()

        // Signed out, getAuth answers the literal "error". getVersion joins the build's name and
        // code: name 6.1.0 and code 42 would give "6.1.0 (42)".
        assertEquals("error", offMainThread { main.bridge.getAuth() })
        assertEquals("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})", offMainThread { main.bridge.getVersion() })
    }

    @Test
    fun thePageCanReloadItself() {
        val main = open().get()

        offMainThread { main.bridge.reloadWebView() }

        // The reload lands later than the bridge call returns, so the shadow is polled until it
        // has counted exactly one.
        waitUntil { shadowOf(main.webView).reloadInvocations == 1 }
    }

    @Test
    fun cookieManagementFromThePageShowsThePreferenceCentreWhoseChoiceGoesIntoThePages() {
        val main = open().get()
        val web = main.webView

        offMainThread { main.bridge.showCookieManagement() }
        // The dialog shows on the main thread after the bridge call, so the test waits for it; the
        // negative button is the choice whose groups string is checked below.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val centre = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Privacy preference centre", shadowOf(centre).title)
        centre.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // the update (OTConsentUpdated) goes into the page that is open
        waitUntil { shadowOf(web).lastEvaluatedJavascript?.contains("OneTrust.UpdateConsent") == true }
        // Re-read once the wait has passed; each assert passes the script as its message, so a
        // failure prints the whole text.
        val update = shadowOf(web).lastEvaluatedJavascript
        assertTrue(update, update.contains("\"groups\":\"C0001:1,C0002:0,C0003:0,C0004:0\""))
        assertTrue(update, update.contains("window.OTExternalConsent = OTExternalConsent;"))
        // and each page the WebView starts gets the choice before its own scripts run
        shadowOf(web).webViewClient.onPageStarted(web, HOME, null)
        // The page-start script must declare the consent object before anything else and carry the
        // same groups, without the update call that was sent to the open page.
        val onStart = shadowOf(web).lastEvaluatedJavascript
        assertTrue(onStart, onStart.startsWith("javascript:var OTExternalConsent"))
        assertTrue(onStart, onStart.contains("\"groups\":\"C0001:1,C0002:0,C0003:0,C0004:0\""))
        assertFalse(onStart.contains("OneTrust.UpdateConsent"))
    }

    /**
     * Waits for a start-for-result, takes it off the queue and expects SignInRegActivity with
     * isManualSignIn false; the default of true makes a missing extra fail the check.
     */
    private fun assertSignInOpened(main: MainActivity) {
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SignInRegActivity::class.java.name, request.component?.className)
        assertFalse(request.getBooleanExtra("isManualSignIn", true))
    }
}
