/*
 * Tests that an OAuth user whose refresh is refused as migrated moves to SSO. It signs in with
 * OAuth on a device with biometrics and marks the stored refresh token as migrated at the server.
 * Then it checks that token expiry gives the page SSO tokens and registers a quick login, and that
 * the next expiry refreshes through SSO.
 */
package com.telretra.itv7

import com.telretra.itv7.SsoDriver.page
import com.telretra.itv7.SsoDriver.signInWithOAuth
import com.telretra.itv7.SsoDriver.webView
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SsoAutoMigrationTest {

    @Test
    fun refreshRefusedAsAccountMigratedMovesTheOAuthUserToSso() {
        SsoDriver.enrolBiometrics()
        val main = MainScreen.openHome()
        main.signInWithOAuth()
        val app = main.application as ITV7Application
        val refreshToken = app.authenticationLocalDataSource.longLivedRefreshToken!!
        // Marks this refresh token as migrated, so the next refresh is refused with a 401 carrying
        // SSO tokens.
        StandIns.control("POST", "migrate", JSONObject().put("refresh_token", refreshToken).toString())

        // Evaluating an empty script replaces the last evaluated script, so the wait below passes
        // only on a new 'authorised'.
        main.webView.evaluateJavascript("", null) // the page was told `authorised` at sign-in

        main.page.tokenExpired()

        waitUntil { shadowOf(main.webView).lastEvaluatedJavascript.contains("authorised") }
        assertTrue(main.testingQuickLoginCalls.hasStoredQuickLoginRegisteredOnRemote())
        // the page now gets the SSO tokens from the 401 answer, and later calls go the SSO way
        val migrated = JSONObject(main.page.getAuth()).getJSONObject("token")
        assertTrue(migrated.getString("product").startsWith("pt-"))
        assertTrue(migrated.getString("mainSsoToken").startsWith("msso-"))
        main.page.tokenExpired()
        // A second expiry must bring a new product token through the SSO path.
        waitUntil { JSONObject(main.page.getAuth()).getJSONObject("token").getString("product") != migrated.getString("product") }
        // The quick login kept on disc must be accepted by the server's pin login.
        assertEquals(200, SsoDriver.pinLoginAtServer(main.testingQuickLoginCalls.loadFromDisc()!!))
    }
}
