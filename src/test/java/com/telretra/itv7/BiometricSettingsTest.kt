/*
 * Checks the quick-login switch of the biometric settings screen for a user signed in through SSO.
 * Each test opens MainScreen, signs in with a new SSO session, enrols biometrics and reaches the
 * settings screen through the account page; in the third test biometrics are enrolled before
 * sign-in and the offer made after it is accepted. Turning the switch on goes through a
 * confirmation dialog and the biometric prompt: success stores a quick login the server accepts,
 * failure stores nothing. Turning it off deletes the stored login, after which the server refuses
 * it.
 */
package com.telretra.itv7

import android.hardware.biometrics.BiometricPrompt
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.telretra.itv7.SsoDriver.acceptBiometricsOffer
import com.telretra.itv7.SsoDriver.click
import com.telretra.itv7.SsoDriver.message
import com.telretra.itv7.SsoDriver.openBiometricSettings
import com.telretra.itv7.SsoDriver.openMyAccount
import com.telretra.itv7.SsoDriver.signInWithSso
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.BiometricSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBiometricPrompt

/** The biometric settings screen of an SSO user, opened from the account page's settings link. */
@RunWith(AppTestRunner::class)
class BiometricSettingsTest {

    /**
     * Looked up on every read, so each check sees the switch's current state.
     */
    private val BiometricSettingsActivity.switch: CompoundButton get() = findViewById(R.id.quick_login_switch)

    /** The switch turned on, and the user asked to authenticate says OK to the prompt. */
    private fun BiometricSettingsActivity.turnOnAndAuthenticate() {
        switch.performClick()
        SsoDriver.dialogTitled(R.string.biometric_title_action_required).click(AlertDialog.BUTTON_POSITIVE)
        // Waiting until the prompt exists lets the test then resolve it through
        // ShadowBiometricPrompt, with success or an error.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun switchOnAuthenticatesAndRegistersAQuickLogin() {
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        SsoDriver.enrolBiometrics()
        val settings = main.openMyAccount().openBiometricSettings()
        assertFalse(settings.switch.isChecked)

        settings.turnOnAndAuthenticate()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        val done = SsoDriver.dialogTitled(R.string.biometric_title_positive_outcome)
        assertEquals(settings.getString(R.string.biometric_register_quick_login_with_server_success), done.message)
        assertTrue(settings.switch.isChecked)
        // pinLoginAtServer gives an HTTP status; 200 means the quick login read back from disc is
        // accepted by the server.
        assertEquals(200, SsoDriver.pinLoginAtServer(main.testingQuickLoginCalls.loadFromDisc()!!))
    }

    @Test
    fun failedAuthenticationLeavesTheSwitchOffAndSaysSo() {
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        SsoDriver.enrolBiometrics()
        val settings = main.openMyAccount().openBiometricSettings()

        settings.turnOnAndAuthenticate()
        // A lockout error stands for a failed authentication: the switch must stay off and nothing
        // may be stored on disc.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")

        val failed = SsoDriver.dialogTitled(R.string.biometric_title_negative_outcome)
        assertEquals(settings.getString(R.string.biometric_temp_failed_to_enable_biometrics), failed.message)
        assertFalse(settings.switch.isChecked)
        assertNull(main.testingQuickLoginCalls.loadFromDisc())
    }

    @Test
    fun switchShowsTheRegisteredQuickLoginAndOffRemovesIt() {
        SsoDriver.enrolBiometrics()
        val main = MainScreen.openHome()
        main.signInWithSso(SsoDriver.newSession())
        main.acceptBiometricsOffer()
        val quickLogin = main.testingQuickLoginCalls.loadFromDisc()!!
        val settings = main.openMyAccount().openBiometricSettings()
        assertTrue(settings.switch.isChecked)

        settings.switch.performClick()

        assertFalse(settings.switch.isChecked)
        assertNull(main.testingQuickLoginCalls.loadFromDisc())
        // The server may refuse the old login only some time after the local removal, so the test
        // waits for 401 instead of checking once.
        waitUntil { SsoDriver.pinLoginAtServer(quickLogin) == 401 }
    }
}
