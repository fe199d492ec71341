/*
 * Checks where MainActivity goes on navigation events and app-config results. An expired session
 * shows a non-cancelable dialog whose button starts SignInRegActivity for a result. A minimum
 * version above the app's opens the upgrade screen in a new, cleared task, and that screen's
 * button opens the store page. A service banner starts its screen with the config's title and body
 * as extras and finishes the main screen. Started activities are read from MainActivity's own
 * shadow, and the @After hook serves the default config again.
 */
package com.telretra.itv7

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.telretra.itv7.MainScreen.open
import com.telretra.itv7.authentication.cactus.NavigationEvent
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.MainViewModel
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.ServiceBannerActivity
import com.telretra.itv7.ui.activities.SignInRegActivity
import com.telretra.itv7.ui.activities.UpgradeBannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Where the main screen's navigation events lead (the sign-in flows' own events: the OAuth and SSO tests). */
@RunWith(AppTestRunner::class)
class MainNavigationTest {

    @After
    fun restoreAppConfig() = StandIns.serveAppConfig()

    @Test
    fun anExpiredSessionAsksTheUserToSignInAgain() {
        StandIns.serveAppConfig()
        val main = open().get()
        // nothing in the app posts this event yet: it is posted where the controllers post theirs
        @Suppress("UNCHECKED_CAST")
        val events = ViewModelProvider(main, main.mainViewModelFactory)[MainViewModel::class.java]
            .navigationEventLiveData as MutableLiveData<NavigationEvent>

        // The view model comes from the activity's own owner and factory, so the event lands in
        // the instance the activity uses; the cast above gives access to postValue. The two
        // resources are the title and message the assertions below expect.
        events.postValue(NavigationEvent.SessionExpired(R.string.biometric_title_action_required, R.string.prompt_info_description))

        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Action required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Confirm your identity to continue.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Not cancelable, so the user can only leave the dialog through its button.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Started for a result, so it appears in the for-result queue, not the plain started one.
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SignInRegActivity::class.java.name, request.component?.className)
    }

    @Test
    fun aForcedUpdateOpensTheUpgradeScreenWithTheConfigsTexts() {
        StandIns.serveAppConfig(
            """{"upgradeBanner":{"minimumAppVersion":"6.1.1","productionAppId":"com.telretra.itv7",""" +
                """"titleHtml":"<b>Time to update</b>","bodyHtml":"Version 6.1.1 is out."}}"""
        )
        val main = open().get()

        val started = waitForStartOf(main, UpgradeBannerActivity::class.java)
        // Exactly these two flags: the upgrade screen replaces the whole task, so nothing is left
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        val upgrade = Robolectric.buildActivity(UpgradeBannerActivity::class.java, started).setup().get()
        assertEquals("Time to update", upgrade.findViewById<TextView>(R.id.title).text.toString())
        upgrade.findViewById<TextView>(R.id.update_button).performClick()
        // The store link is built from the config's productionAppId.
        assertEquals("market://details?id=com.telretra.itv7", shadowOf(upgrade).nextStartedActivity.dataString)
    }

    @Test
    fun aServiceBannerReplacesTheScreenWithTheConfigsTexts() {
        StandIns.serveAppConfig("""{"serviceBanner":{"showBanner":true,"titleHtml":"Planned maintenance","bodyHtml":"Back at 06:00."}}""")
        val main = open().get()

        val started = waitForStartOf(main, ServiceBannerActivity::class.java)
        // The banner text reaches the screen as the extras "title" and "body"; this body has no
        // HTML, so it arrives unchanged.
        assertEquals("Planned maintenance", started.getStringExtra("title"))
        assertEquals("Back at 06:00.", started.getStringExtra("body"))
        assertTrue(main.isFinishing)
    }

    /**
     * Takes the very next activity the main screen started and fails if it is not [screen]; unlike
     * waitForStart, it skips nothing.
     */
    private fun waitForStartOf(main: MainActivity, screen: Class<*>): Intent {
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity.also { assertEquals(screen.name, it.component?.className) }
    }
}
