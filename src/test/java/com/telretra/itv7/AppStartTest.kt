/*
 * Follows the whole launch as a user meets it: location gate, consent banner, then MainActivity
 * with the deep link the launcher received. It also checks that the consent choice is applied to
 * Firebase Performance and not asked again on the next launch. A further test checks that coming
 * back from the background fetches the app config again and acts on it. The shared launcher
 * helpers place the device, open LocationActivity and wait for started activities, and the @After
 * hook restores the default config that the last test replaces.
 */
package com.telretra.itv7

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.perf.FirebasePerformance
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.UpgradeBannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppTestRunner::class)
class AppStartTest {

    @After
    fun restore() = StandIns.serveAppConfig()

    @Test
    fun appStartsAndOpensMainWithTheDeepLinkOnceLocationAndConsentPass() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ITV7Application)
        // appContext() answers only once onCreate has run to its end
        assertSame(app, ITV7Application.appContext())
        placeDevice()

        val deepLink = "https://app.example/offers"
        val launcher = openLauncher(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))).get()
        // The list comparison fails if the launcher asks for any permission besides
        // POST_NOTIFICATIONS in the same request.
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(launcher).lastRequestedPermission.requestedPermissions.toList()
        )
        consentBanner().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The deep link must arrive as MainActivity's EXTRA_URL extra, and the launcher must be
        // finishing afterwards.
        assertEquals(deepLink, waitForStart(MainActivity::class.java).getStringExtra(MainActivity.EXTRA_URL))
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun theConsentChoiceIsAppliedAndRemembered() {
        placeDevice()
        openLauncher()
        consentBanner().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitForStart(MainActivity::class.java)
        // The group broadcasts reached onConsentReady: performance collection follows C0002, refused
        waitUntil { !FirebasePerformance.getInstance().isPerformanceCollectionEnabled }

        // Clearing the recorded dialogs lets the null check below show that the second launch
        // opened no consent banner at all.
        ShadowAlertDialog.reset()
        openLauncher()
        waitForStart(MainActivity::class.java)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun comingBackFromTheBackgroundChecksTheAppConfigAgain() {
        placeDevice()
        val launcher = openLauncher()
        consentBanner()
        // The new config is served only after the first start has fetched the old one, so the
        // upgrade screen can only come from a fresh fetch on return.
        StandIns.serveAppConfig("""{"upgradeBanner":{"minimumAppVersion":"7.0.0"}}""")

        // The user leaves the app and comes back to it
        launcher.pause().stop()
        // Idling runs what the stop posted, so the start below is a real return from the
        // background rather than part of the same start.
        shadowOf(Looper.getMainLooper()).idle()
        launcher.start()
        waitForStart(UpgradeBannerActivity::class.java)
    }
}
