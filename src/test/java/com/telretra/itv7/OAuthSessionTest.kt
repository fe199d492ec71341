/*
 * Tests the OAuth session that OAuthMainScreen holds after sign-in. Each test builds a screen,
 * signs in, and then acts as the page would: token expiry, soft or hard logout, or a product
 * transfer. It then checks the resulting tokens, cookies and the encrypted long-lived refresh
 * token kept in userStore under LONG_LIVED_KEY. Token liveness is read through isActive.
 * Revocation and sign-out are polled with waitUntil rather than asserted at once.
 */
package com.telretra.itv7

import android.view.View
import android.webkit.CookieManager
import com.google.gson.Gson
import com.telretra.itv7.OAuthMainScreen.Companion.deviceHasBiometrics
import com.telretra.itv7.OAuthMainScreen.Companion.isActive
import com.telretra.itv7.OAuthMainScreen.Companion.userStore
import com.telretra.itv7.authentication.CiphertextWrapper
import com.telretra.itv7.authentication.KeystoreUtils
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(AppTestRunner::class)
class OAuthSessionTest {

    @Test
    fun getAuthGivesThePageTheSignedInTokenSet() {
        val main = OAuthMainScreen()
        // no auth type yet: the unset controller answers
        assertEquals("error", main.auth())

        main.signIn()

        val set = main.tokenSet()
        // Both tokens of the set must be live, not just the access token.
        assertTrue(isActive(set.getString("access_token")) && isActive(set.getString("refresh_token")))
        assertTrue(set.getString("id_token").isNotEmpty())
    }

    @Test
    fun tokenExpiredRefreshesWithTheStoredLongLivedToken() {
        val main = OAuthMainScreen()
        main.signIn()
        val old = main.tokenSet().getString("access_token")

        // toldPage runs the call and returns what the page was told, so the refresh must end by
        // sending the 'authorised' event.
        assertTrue(main.toldPage { main.page.tokenExpired() }.contains("'authorised'"))

        val new = main.tokenSet().getString("access_token")
        assertNotEquals(old, new)
        assertTrue(isActive(new))
        // The loading view shown during the refresh must be hidden again once it succeeds.
        assertEquals(View.GONE, main.activity.findViewById<View>(R.id.loadingView)!!.visibility)
    }

    @Test
    fun aRefreshRefusedByTheServerShowsTheBiometricPrompt() {
        val main = OAuthMainScreen()
        main.signIn()
        // Revoking the stored long-lived refresh token at the server makes the next refresh fail.
        StandIns.request("POST", "https://auth.services.example/openid/v1/token_revoke",
            """{"token":"${storedLongLivedRefreshToken()}"}""")

        main.page.tokenExpired()

        // Biometrics are left on here, unlike the next test, so the failed refresh falls back to
        // the biometric prompt, which appears later.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun aFailedRefreshWithoutBiometricsSignsOutAndOpensSignIn() {
        // Turned off before the screen is built and signed in, so a failed refresh has no
        // biometric fallback.
        deviceHasBiometrics(false)
        val main = OAuthMainScreen()
        main.signIn()
        val access = main.tokenSet().getString("access_token")

        main.page.tokenExpired()

        assertEquals(SignInRegActivity::class.java.name, main.openedSignIn().component!!.className)
        // The old access token is revoked by the sign-out, which is polled rather than checked at
        // once.
        waitUntil { !isActive(access) }
    }

    @Test
    fun productTransferOpensTheSignedRedirectOutsideTheApp() {
        val main = OAuthMainScreen()
        main.signIn()

        main.activity.onProductTransfer("https://www.portal.example/skybingo/lobby")

        val opened = main.openedOutside().dataString!!
        // The URL is passed as the message so that a failure shows what was opened; the target
        // keeps its path and gains a transferToken starting "tt-".
        assertTrue(opened, opened.startsWith("https://www.portal.example/skybingo/lobby?transferToken=tt-"))
    }

    @Test
    fun softLogoutRevokesTheTokensAndClearsCookiesButTheApps() {
        val main = OAuthMainScreen()
        main.signIn()
        val set = main.tokenSet()
        val cookies = CookieManager.getInstance()
        // One cookie on the app's host and one on another host: soft logout must clear only the
        // second.
        cookies.setCookie("https://app.example", "page=1")
        cookies.setCookie("https://sso.example", "sso=1")

        main.page.softLogout()

        waitUntil { !isActive(set.getString("access_token")) && !isActive(set.getString("refresh_token")) }
        // An empty answer, not "error", marks a signed-out user whose auth type is still known;
        // after hardLogout the answer is "error" again.
        assertEquals("", main.auth())
        assertEquals("page=1", cookies.getCookie("https://app.example"))
        assertNull(cookies.getCookie("https://sso.example"))
        // biometric login stays possible
        assertTrue(userStore().contains(LONG_LIVED_KEY))
    }

    @Test
    fun hardLogoutAlsoForgetsTheSecuredSessionAndTheAuthType() {
        val main = OAuthMainScreen()
        main.signIn()
        val set = main.tokenSet()

        main.page.hardLogout()

        waitUntil { !isActive(set.getString("access_token")) && !isActive(set.getString("refresh_token")) }
        // Unlike soft logout, hard logout deletes the encrypted long-lived token, so biometric
        // login is no longer possible.
        assertFalse(userStore().contains(LONG_LIVED_KEY))
        assertEquals("error", main.auth())
    }

    /**
     * Reads the CiphertextWrapper JSON stored under LONG_LIVED_KEY and decrypts it with the named
     * keystore key; called only after sign-in has stored it.
     */
    private fun storedLongLivedRefreshToken() = KeystoreUtils().getDecoded(
        Gson().fromJson(userStore().getString(LONG_LIVED_KEY, null), CiphertextWrapper::class.java),
        "sky_itv7_refresh_token_key"
    )

    private companion object {
        const val LONG_LIVED_KEY = "sky_sports_itv7_ll_rt"
    }
}
