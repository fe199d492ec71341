/*
 * Covers MyAccountActivity as reached from the main screen through the SsoDriver helpers. The
 * tests check which account URL it loads for a user signed in with SSO and for one who is not, and
 * whether session cookies are set for the portal domain. They also check how a logout sends the
 * user back to MainActivity, whether it comes from the page's bridge or from a logout page
 * followed by the app redirect. The last test checks which links open other screens. Cookie checks
 * read the process-wide CookieManager directly.
 */
package com.telretra.itv7

import android.content.Intent
import android.webkit.CookieManager
import com.telretra.itv7.SsoDriver.openMyAccount
import com.telretra.itv7.SsoDriver.page
import com.telretra.itv7.SsoDriver.pageOpens
import com.telretra.itv7.SsoDriver.signInWithSso
import com.telretra.itv7.SsoDriver.webView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.AccountJSBridge
import com.telretra.itv7.ui.activities.BiometricSettingsActivity
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The account screen, opened from the main page's account link. */
@RunWith(AppTestRunner::class)
class MyAccountTest {

    /**
     * A getter, so each read asks CookieManager for its instance at that moment.
     */
    private val cookies get() = CookieManager.getInstance()

    /** The screen MyAccountActivity went back to: MainActivity on top, told to log the user out. */
    private fun MyAccountActivity.returnedToMainForLogout(): MainActivity {
        // The screen must finish and leave MainActivity started with CLEAR_TOP and the logout
        // extra true; its default of false makes a missing extra fail. peek leaves that start on
        // the queue for SsoDriver.started to use.
        assertTrue(isFinishing)
        val intent = shadowOf(this).peekNextStartedActivity()
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(intent.getBooleanExtra(MainActivity.LOGOUT_REDIRECT_KEY, false))
        return SsoDriver.started(this, MainActivity::class.java)
    }

    @Test
    fun ssoUserGetsTheSsoAccountPageWithSessionCookies() {
        val main = MainScreen.openHome()
        val session = SsoDriver.newSession()
        main.signInWithSso(session)

        val account = main.openMyAccount()

        // The SSO session leads to the navigation page on the myaccount host with fixed product
        // parameters.
        assertEquals("https://myaccount.accounts.example/account/navigation?product=itv7&prod=107",
            shadowOf(account.webView).lastLoadedUrl)
        // set for the whole .portal.example domain (myaccount. and verification.), which
        // Robolectric's cookie store files under portal.example
        assertTrue(cookies.getCookie("https://portal.example").contains("ssoid=${session.mainSsoToken}"))
    }

    @Test
    fun userNotOnSsoGetsTheAccountsPageWithoutCookies() {
        val account = MainScreen.openHome().openMyAccount()

        val url = shadowOf(account.webView).lastLoadedUrl
        // Without SSO the page is the accounts service's own, with a client id and the app
        // redirect percent-encoded as the last parameter.
        assertTrue(url, url.startsWith("https://auth.accounts.example/account?client_id="))
        assertTrue(url, url.endsWith("&redirect_uri=com.itv.itv7.app%3A%2F%2Foauth%2Florrebex"))
        assertNull(cookies.getCookie("https://portal.example"))
    }

    @Test
    fun logOutFromThePageReturnsToMainWhichLogsTheUserOut() {
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        val account = main.openMyAccount()

        (shadowOf(account.webView).getJavascriptInterface("Android") as AccountJSBridge).logOut()

        // The logout finishes later on MainActivity, so getAuth is polled until it gives the
        // signed-out answer.
        val back = account.returnedToMainForLogout()
        waitUntil { back.page.getAuth() == "error" }
    }

    @Test
    fun logoutThenRedirectClearsCookiesAndReturnsToMain() {
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        val account = main.openMyAccount()

        // Visiting the logout page first is what makes the redirect below clear the portal cookies
        // and send MainActivity the logout.
        account.pageOpens("https://auth.accounts.example/logout")
        assertTrue(account.pageOpens("com.itv.itv7.app://oauth/lorrebex"))

        assertEquals("file:///android_asset/redirect.html", shadowOf(account.webView).lastLoadedUrl)
        assertNull(cookies.getCookie("https://portal.example"))
        account.returnedToMainForLogout()
    }

    @Test
    fun redirectBackToTheAppClosesTheAccountScreen() {
        val account = MainScreen.openHome().openMyAccount()

        // Without that logout page first, the redirect only closes the screen and starts nothing
        // else.
        assertTrue(account.pageOpens("com.itv.itv7.app://oauth/lorrebex?done=1"))

        assertEquals("file:///android_asset/redirect.html", shadowOf(account.webView).lastLoadedUrl)
        assertTrue(account.isFinishing)
        assertNull(shadowOf(account).nextStartedActivity)
    }

    @Test
    fun settingsMailAndPhoneLinksOpenTheirScreens() {
        val account = MainScreen.openHome().openMyAccount()

        // A settings link on the account host opens the biometric settings screen, and the mail
        // and phone links go to the matching platform actions; each start is read off the queue in
        // turn.
        assertTrue(account.pageOpens("https://myaccount.accounts.example/account/settings"))
        assertEquals(BiometricSettingsActivity::class.java.name, shadowOf(account).nextStartedActivity.component?.className)
        assertTrue(account.pageOpens("mailto:help@portal.example"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(account).nextStartedActivity.action)
        assertTrue(account.pageOpens("tel:08001234567"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(account).nextStartedActivity.action)
    }
}
