/*
 * Drives the launcher against app configs served by StandIns and checks which screen each one
 * leads to. A minimum version above this app's opens the upgrade screen, and a service banner
 * opens its own screen and finishes the launcher. A failed fetch reuses the config fetched before,
 * and a failed fetch with nothing cached still reaches the consent banner. Each test sets the
 * served config before opening the launcher, because the fetch runs at launch, and the @After hook
 * serves the default again for the next test.
 */
package com.telretra.itv7

import android.os.Looper
import android.widget.TextView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.ui.activities.ServiceBannerActivity
import com.telretra.itv7.ui.activities.UpgradeBannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the app-config check does at launch (the default config lets the start continue: AppStartTest). */
@RunWith(AppTestRunner::class)
class AppConfigTest {

    /**
     * The body holds HTML; the assertion below expects the screen to show it rendered, with the
     * <i> tags gone.
     */
    private val serviceBanner =
        """{"serviceBanner":{"showBanner":true,"titleHtml":"Planned maintenance","bodyHtml":"Back at <i>06:00</i>."}}"""

    @After
    fun restore() = StandIns.serveAppConfig()

    @Test
    fun aMinimumVersionAboveThisOneOpensTheUpgradeScreenWithItsTexts() {
        StandIns.serveAppConfig(
            """{"upgradeBanner":{"minimumAppVersion":"6.1.1","productionAppId":"com.telretra.itv7",""" +
                """"titleHtml":"<b>Time to update</b>","bodyHtml":"Version 6.1.1 is out."}}"""
        )
        openLauncher()

        // waitForStart returns the intent the app started the screen with, so building the
        // activity from it shows what the screen makes of the extras the launcher put in.
        val upgrade = Robolectric.buildActivity(
            UpgradeBannerActivity::class.java, waitForStart(UpgradeBannerActivity::class.java)
        ).setup().get()
        assertEquals("Time to update", upgrade.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Version 6.1.1 is out.", upgrade.requireViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun aServiceBannerReplacesTheLauncherWithItsTexts() {
        StandIns.serveAppConfig(serviceBanner)
        val launcher = openLauncher().get()

        val banner = Robolectric.buildActivity(
            ServiceBannerActivity::class.java, waitForStart(ServiceBannerActivity::class.java)
        ).setup().get()
        assertTrue(launcher.isFinishing)
        assertEquals("Planned maintenance", banner.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Back at 06:00.", banner.requireViewById<TextView>(R.id.body).text.toString())
    }

    @Test
    fun aFailedFetchFallsBackToTheConfigFetchedBefore() {
        StandIns.serveAppConfig(serviceBanner)
        val first = openLauncher()
        waitForStart(ServiceBannerActivity::class.java)
        // The user leaves the app; the config server goes down before the next start
        first.pause().stop().destroy()
        // Idling runs the work the lifecycle calls posted, so nothing from the first launch is
        // still pending when the fetch starts failing.
        shadowOf(Looper.getMainLooper()).idle()
        // From here the fetch fails, so the banner the second start shows can only come from the
        // config the first start kept.
        StandIns.serveAppConfig("fail")

        openLauncher()
        waitForStart(ServiceBannerActivity::class.java)
    }

    @Test
    fun aFailedFetchWithNothingCachedLetsTheStartContinue() {
        StandIns.serveAppConfig("fail")
        // Without a placed device the location gate refuses, so the consent banner could not
        // appear.
        placeDevice()
        openLauncher()
        // Past the location gate
        consentBanner()
    }
}
