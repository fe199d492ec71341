/*
 * Tests SSO sign-in from the main page. The SSO login page is loaded, its bridge is handed the
 * userLoggedIn JSON, and the result returned to MainActivity decides whether the page reloads and
 * hears 'authorised'. The tests also check that tokens are stored encrypted and that NSS
 * registration uses the main SSO token as the SSO id. They check that unparsable login data
 * cancels sign-in, and that a login without a main token keeps the SSO id NSS already has.
 */
package com.telretra.itv7

import android.app.Activity
import android.content.Context
import com.telretra.itv7.SsoDriver.finishSignIn
import com.telretra.itv7.SsoDriver.page
import com.telretra.itv7.SsoDriver.signInWithSso
import com.telretra.itv7.SsoDriver.ssoPage
import com.telretra.itv7.SsoDriver.startedSignIn
import com.telretra.itv7.SsoDriver.webView
import com.telretra.itv7.data.nss.push.fcm.FcmMessagingService
import com.telretra.itv7.data.nss.push.token.SSOIDTokenManager
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(AppTestRunner::class)
class SsoSignInTest {

    @Test
    fun ssoLoginPageSignsTheUserInAndTheMainPageIsToldAuthorised() {
        val main = MainScreen.openHome()
        // Set after the home screen opens but before login, so this login is sent to the SSO page.
        SsoDriver.storedConfigForcesSso()
        val session = SsoDriver.newSession()

        main.page.login()
        val (signIn, request) = main.startedSignIn()
        assertTrue(shadowOf(signIn.webView).lastLoadedUrl.startsWith("https://sso.example/view/login?product=itv7"))
        signIn.ssoPage.userLoggedIn(SsoDriver.loggedInJson(session))

        // This result code makes MainActivity reload the WebView exactly once and then fire the
        // 'authorised' event.
        assertEquals(SignInRegActivity.RESULT_OK_SHOULD_RELOAD, main.finishSignIn(signIn, request))
        assertEquals(1, shadowOf(main.webView).reloadInvocations)
        assertTrue(shadowOf(main.webView).lastEvaluatedJavascript.contains("new Event('authorised')"))
        // the page now gets the SSO tokens (the user counts as migrated), which are kept encrypted
        val token = JSONObject(main.page.getAuth()).getJSONObject("token")
        assertEquals(session.productToken, token.getString("product"))
        assertEquals(session.mainSsoToken, token.getString("mainSsoToken"))
        // Joins every stored value, so the plain product token must appear in none of them.
        val stored = main.getSharedPreferences("user.itv7", Context.MODE_PRIVATE).all.values.joinToString()
        assertFalse(stored.contains(session.productToken))
        // NSS registration started with the main SSO token as the SSO id
        waitUntil { SSOIDTokenManager(main).read() == session.mainSsoToken }
    }

    @Test
    fun unparsableLoginDataCancelsTheSignIn() {
        val main = MainScreen.openHome()

        main.page.login()
        val (signIn, request) = main.startedSignIn()
        // Data that cannot be parsed must cancel the sign-in and leave the page signed out.
        signIn.ssoPage.userLoggedIn("{not json")

        assertEquals(Activity.RESULT_CANCELED, main.finishSignIn(signIn, request))
        assertEquals("error", main.page.getAuth())
    }

    @Test
    fun signInWithoutAMainTokenKeepsTheSsoIdThatNssKnows() {
        val fcmToken = "fcm-" + UUID.randomUUID()
        // The FCM token is known before any sign-in, so each sign-in registers it at NSS.
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken(fcmToken)
        val main = MainScreen.openHome()
        val first = SsoDriver.newSession()
        main.signInWithSso(first)
        // The first sign-in registers the first session's main token.
        waitUntil { registrationsOf(fcmToken).size == 1 }

        main.page.login()
        val (signIn, request) = main.startedSignIn()
        // The second session's login data has no mainSsoToken.
        signIn.ssoPage.userLoggedIn(SsoDriver.loggedInJson(SsoDriver.newSession(), withMainToken = false))
        main.finishSignIn(signIn, request)

        waitUntil { registrationsOf(fcmToken).size == 2 }
        // Both registrations carry the first session's main token; the second login did not
        // replace the SSO id.
        assertEquals(listOf(first.mainSsoToken, first.mainSsoToken), registrationsOf(fcmToken))
    }

    /**
     * Returns the SSO ids of every registration for this FCM token, in the order the server lists
     * them.
     */
    private fun registrationsOf(fcmToken: String): List<String> =
        JSONArray(StandIns.control("GET", "registrations").body).let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }
                .filter { it.getString("fcmToken") == fcmToken }.map { it.getString("ssoId") }
        }
}
