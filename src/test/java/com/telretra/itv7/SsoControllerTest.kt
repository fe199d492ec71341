/*
 * Tests the SSO controller through MainActivity, driven the way its page drives it. It covers
 * sign-in with an SSO session, the offer to enable biometrics and the quick login it registers,
 * and re-login on token expiry and at the next start. It also covers soft and hard logout and
 * cross-sell links. SsoDriver builds sessions and answers dialogs. The quick login is read through
 * testingQuickLoginCalls and checked at the server with pinLoginAtServer, where 200 means accepted
 * and 401 refused.
 */
package com.telretra.itv7

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import com.telretra.itv7.MainScreen.homePageLoaded
import com.telretra.itv7.SsoDriver.acceptBiometricsOffer
import com.telretra.itv7.SsoDriver.click
import com.telretra.itv7.SsoDriver.page
import com.telretra.itv7.SsoDriver.pageOpens
import com.telretra.itv7.SsoDriver.signInWithSso
import com.telretra.itv7.SsoDriver.startedSignIn
import com.telretra.itv7.SsoDriver.webView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

/** MainSSOController, as MainViewModel routes a migrated (SSO) user's calls to it. */
@RunWith(AppTestRunner::class)
class SsoControllerTest {

    /**
     * Throws when getAuth answers "error", so call it only while signed in.
     */
    private fun MainActivity.productToken() = JSONObject(page.getAuth()).getJSONObject("token").getString("product")

    /** A user signed in through SSO who said yes to biometrics. */
    private fun signedInWithQuickLogin(): MainActivity {
        // Biometrics are enrolled before the home screen opens, so sign-in leads to the offer.
        SsoDriver.enrolBiometrics()
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        main.acceptBiometricsOffer()
        return main
    }

    private fun passBiometricPrompt() {
        // The prompt appears later, so it is waited for before it is passed.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    @Test
    fun signInOffersBiometricsAndYesRegistersAQuickLoginAtIdentitySso() {
        val main = signedInWithQuickLogin()

        val quickLogin = main.testingQuickLoginCalls
        assertTrue(quickLogin.hasStoredQuickLoginRegisteredOnRemote())
        // The registered quick login must work at the server, not only be stored.
        assertEquals(200, SsoDriver.pinLoginAtServer(quickLogin.loadFromDisc()!!))
    }

    @Test
    fun noToTheBiometricsOfferRegistersNothing() {
        SsoDriver.enrolBiometrics()
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())

        // Declining must show the denied dialog and leave no quick login on disc.
        SsoDriver.dialogTitled(R.string.enable_biometrics_prompt_title).click(AlertDialog.BUTTON_NEGATIVE)

        SsoDriver.dialogTitled(R.string.enable_biometrics_prompt_denied_title)
        assertNull(main.testingQuickLoginCalls.loadFromDisc())
    }

    @Test
    fun tokenExpiryLogsInAgainWithTheQuickLogin() {
        val main = signedInWithQuickLogin()
        val before = main.productToken()

        main.page.tokenExpired()

        // The new product token replaces the old one later, so it is polled.
        waitUntil { main.productToken() != before }
        assertTrue(main.productToken().startsWith("pt-"))
    }

    @Test
    fun nextStartHomePagePromptsForBiometricsAndSuccessLogsInWithTheQuickLogin() {
        val before = signedInWithQuickLogin().productToken()
        // A new MainActivity stands for the next app start; the quick login from the first one is
        // still on disc.
        val main = MainScreen.openHome()

        // Loading the home page triggers the biometric prompt only because a quick login is
        // stored.
        main.homePageLoaded()
        passBiometricPrompt()

        // Compared with true because no script may have been evaluated yet, leaving the value
        // null.
        waitUntil { shadowOf(main.webView).lastEvaluatedJavascript?.contains("authorised") == true }
        assertTrue(main.productToken() != before)
    }

    @Test
    fun withoutAQuickLoginASignedInUserStaysHomeAtStartAndTokenExpiryAsksForSignIn() {
        // Signed in without enrolling biometrics or accepting the offer, so no quick login exists.
        MainScreen.openHome().signInWithSso(SsoDriver.newSession())
        val main = MainScreen.openHome()

        main.homePageLoaded()
        // Nothing is started for a result at start, so the sign-in screen is not opened.
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
        main.page.tokenExpired()
        // startedSignIn waits for the sign-in screen and fails unless it is SignInRegActivity.
        main.startedSignIn()
    }

    @Test
    fun hardLogoutClearsTheSessionAndRevokesTheQuickLogin() {
        val main = signedInWithQuickLogin()
        val quickLogin = main.testingQuickLoginCalls.loadFromDisc()!!
        // A session cookie on the account host, so the test can see logout clear it.
        CookieManager.getInstance().setCookie("https://myaccount.portal.example", "ssoid=session")

        main.page.hardLogout()

        // Revocation reaches the server later, so the pin login is polled until it is refused.
        waitUntil { SsoDriver.pinLoginAtServer(quickLogin) == 401 }
        assertNull(main.testingQuickLoginCalls.loadFromDisc())
        assertNull(CookieManager.getInstance().getCookie("https://myaccount.portal.example"))
        // neither tokens nor migration status are left: the page gets the signed-out answer
        assertEquals("error", main.page.getAuth())
    }

    @Test
    fun softLogoutClearsTheSessionAndKeepsTheQuickLoginForTheNextLogin() {
        val main = signedInWithQuickLogin()
        val before = main.productToken()
        CookieManager.getInstance().setCookie("https://myaccount.portal.example", "ssoid=session")

        main.page.softLogout()

        waitUntil { CookieManager.getInstance().getCookie("https://myaccount.portal.example") == null }
        assertEquals("error", main.page.getAuth())
        // Login after soft logout goes through the kept quick login and the biometric prompt, not
        // the sign-in screen.
        main.page.login()
        passBiometricPrompt()
        waitUntil { main.page.getAuth() != "error" }
        assertTrue(main.productToken() != before)
    }

    @Test
    fun crossSellLinkOpensOutsideTheAppWithAOneTimeToken() {
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())

        // The app must handle this navigation itself.
        assertTrue(main.pageOpens("https://www.portal.example/skyvegas/slots"))

        waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val opened = Uri.parse(shadowOf(main).nextStartedActivity.dataString)
        assertEquals("/skyvegas/slots", opened.path)
        // The link keeps its path and gains a one-time token starting "ott-".
        assertTrue(opened.getQueryParameter("oneTimeToken")!!.startsWith("ott-"))
    }
}
