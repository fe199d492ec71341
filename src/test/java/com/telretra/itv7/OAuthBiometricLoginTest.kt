/*
 * Runs the OAuth main screen through biometric sign-in. After a sign-in that leaves a secured
 * session, loading the home page raises a biometric prompt. The test then has the prompt shadow
 * succeed, press the manual button or fail, and reads the script the app sends to the page. The
 * last test seeds the preferences an older app left and checks that a login becomes a silent
 * authorize request carrying a transfer token. OAuthMainScreen holds the activity, the page bridge
 * and the sign-in round trip these tests share.
 */
package com.telretra.itv7

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.biometric.BiometricPrompt
import com.telretra.itv7.OAuthMainScreen.Companion.context
import com.telretra.itv7.OAuthMainScreen.Companion.userStore
import com.telretra.itv7.authentication.SBGKeyStore
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBiometricPrompt
import javax.crypto.Cipher

@RunWith(AppTestRunner::class)
class OAuthBiometricLoginTest {

    @Test
    fun withASecuredSessionTheHomePageSignsInByBiometrics() {
        val main = OAuthMainScreen()
        main.signIn()
        // Kept so the biometric sign-in can be shown to issue a new access token instead of
        // reusing this one.
        val old = main.tokenSet().getString("access_token")

        main.homePageLoaded()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // toldPage returns the next script sent to the page; success must send one containing
        // 'authorised'.
        assertTrue(main.toldPage { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }.contains("'authorised'"))
        assertNotEquals(old, main.tokenSet().getString("access_token"))
    }

    @Test
    fun thePromptsManualButtonOpensManualSignInAndAnErrorCancelsForThePage() {
        // One screen signs in to leave the session; two fresh screens then raise prompts of their
        // own, so the manual button and the error are tested apart.
        OAuthMainScreen().signIn()

        val manual = OAuthMainScreen()
        manual.homePageLoaded()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The negative button must open sign-in with isManualSignIn true.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Manual")
        assertTrue(manual.openedSignIn().getBooleanExtra("isManualSignIn", false))

        val error = OAuthMainScreen()
        error.homePageLoaded()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A lockout error instead sends the page a script containing userAuthCancel.
        assertTrue(error.toldPage {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        }.contains("userAuthCancel"))
    }

    @Test
    fun legacyQuickLoginCredentialsAreExchangedForASilentSignIn() {
        oldAppQuickLogin(username = "alice", pin = "1234")
        val main = OAuthMainScreen()

        // With the old credentials stored, the page's login raises a biometric prompt, and success
        // leads on to a sign-in screen.
        main.page.login()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        var authorize = Uri.EMPTY
        // The sign-in runs inside toldPage so the script it makes the app send is caught; the
        // authorize URL must carry prompt=none and a transfer token beginning tt-.
        val told = main.toldPage {
            val (url, result) = main.signInAt(main.openedSignIn())
            assertEquals(Activity.RESULT_OK, result)
            authorize = Uri.parse(url)
        }
        assertTrue(told.contains("'authorised'"))
        assertEquals("none", authorize.getQueryParameter("prompt"))
        assertTrue(authorize.getQueryParameter("sba_transferToken")!!.startsWith("tt-"))
    }

    /**
     * What the old app left: an OAuth user (not migrated) with quick-login credentials, the pin
     * encrypted under the SBG keystore key as "base64 IV]base64 ciphertext".
     */
    private fun oldAppQuickLogin(username: String, pin: String) {
        // init in encrypt mode picks a fresh IV, which is stored beside the ciphertext because
        // decrypting needs it.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SBGKeyStore().getKey("skybettingandgaming"))
        val encrypted = Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + "]" +
            Base64.encodeToString(cipher.doFinal(pin.toByteArray()), Base64.NO_WRAP)
        // apply writes to disk later, but the in-memory preferences already hold these values when
        // the screen is built next.
        context.getSharedPreferences("AppDefaultsSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("QuickPinLoginKey", username)
            .putString("USER_PIN", encrypted)
            .apply()
        userStore().edit().putBoolean("flutter_itv7_user_migrated", false).apply()
    }
}
