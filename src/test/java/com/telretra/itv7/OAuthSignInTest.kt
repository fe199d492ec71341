/*
 * Tests OAuth sign-in started from the page. It checks that a session is stored with the
 * long-lived refresh token encrypted, and that a tampered redirect or failed code exchange cancels
 * sign-in. It also checks which sign-in host cookies survive between visits and the PKCE challenge
 * derivation.
 */
package com.telretra.itv7

import android.app.Activity
import android.webkit.CookieManager
import com.telretra.itv7.OAuthMainScreen.Companion.isActive
import com.telretra.itv7.OAuthMainScreen.Companion.userStore
import com.telretra.itv7.data.auth.AuthCodeChallengeGenerator
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class OAuthSignInTest {

    @Test
    fun signInFromThePageStoresTheSessionAndTellsThePage() {
        val main = OAuthMainScreen()

        assertTrue(main.signIn().contains("'authorised'"))
        assertTrue(isActive(main.tokenSet().getString("access_token")))
        // the long-lived refresh token is kept, encrypted
        val stored = userStore().getString("sky_sports_itv7_ll_rt", null)!!
        // The stored value is the encrypted wrapper's JSON; the check assumes the plain refresh
        // token would contain "rt-", so its absence shows the token is not stored in clear.
        assertTrue(stored.contains("ciphertext") && !stored.contains("rt-"))
    }

    @Test
    fun aWrongStateOrAFailedExchangeCancelsSignIn() {
        val main = OAuthMainScreen()
        main.page.login()
        // signInAt lets the redirect be edited before it is handed back; prefixing "x" to the
        // state value makes it no longer match the one sent.
        val (_, wrongState) = main.signInAt(main.openedSignIn()) { it.replace("state=", "state=x") }
        main.page.login()
        // The same edit on the code value makes the token exchange fail; each attempt starts
        // afresh with login().
        val (_, badCode) = main.signInAt(main.openedSignIn()) { it.replace("code=", "code=x") }

        assertEquals(Activity.RESULT_CANCELED, wrongState)
        assertEquals(Activity.RESULT_CANCELED, badCode)
        // Neither cancelled attempt leaves a session behind.
        assertEquals("", main.auth())
    }

    @Test
    fun theSignInScreenKeepsOnlyTheOneTrustCookiesOfTheSignInHostBetweenVisits() {
        val main = OAuthMainScreen()
        main.page.login()
        val request = main.openedSignIn()
        val cookies = CookieManager.getInstance()
        // The first visit is set up before the cookies are written, and pause().stop() ends it, so
        // the second build sees them.
        val first = Robolectric.buildActivity(SignInRegActivity::class.java, request).setup()
        cookies.setCookie("https://sso.provider.example", "OptanonConsent=groups=C0001:1")
        // A cookie that is not a consent cookie, which must not survive the next visit.
        cookies.setCookie("https://sso.provider.example", "tracker=1")
        first.pause().stop()

        Robolectric.buildActivity(SignInRegActivity::class.java, request).setup()

        // restored as a cookie of the whole domain (Domain=.provider.example), which Robolectric's
        // cookie store keeps under the parent host
        assertEquals("OptanonConsent=groups=C0001:1", cookies.getCookie("https://provider.example"))
        // Nothing remains under the sign-in host itself, so the tracker cookie is gone.
        assertNull(cookies.getCookie("https://sso.provider.example"))
    }

    @Test
    fun pkceChallengeIsTheS256OfTheVerifier() {
        // RFC 7636, appendix B
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            AuthCodeChallengeGenerator().generate("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk")
        )
    }
}
