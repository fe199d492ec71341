/*
 * Checks how the launcher's location gate refuses. A country outside the allowed ones, a failed
 * address lookup and no location at all each show their own toast and enable the retry button, and
 * retry runs the gate again. The Geocoder's answer is set in openLauncher's block before the gate
 * asks it, and the retry test changes it afterwards on the same Geocoder.
 */
package com.telretra.itv7

import android.widget.Button
import com.telretra.itv7.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The launcher's location gate (an allowed country: AppStartTest). */
@RunWith(AppTestRunner::class)
class LocationGateTest {

    @Test
    fun aCountryOutsideTheAppsCountriesIsRefusedWithRetry() {
        placeDevice()
        val launcher = openLauncher { setFromLocation(listOf(address("FR"))) }.get()
        val retry = launcher.requireViewById<Button>(R.id.retry_button)
        // Retry stays disabled while the gate is still working; it is enabled only once the
        // refusal toast is out.
        assertFalse(retry.isEnabled)

        assertEquals(launcher.getString(R.string.location_validation_users_location_not_allowed_message), waitForToast())
        assertTrue(retry.isEnabled)
    }

    @Test
    fun aFailedAddressLookupIsToldApartWithRetry() {
        placeDevice()
        val launcher = openLauncher { setErrorMessage("geocoder unavailable") }.get()

        assertEquals(launcher.getString(R.string.location_validation_network_failure_message), waitForToast())
        assertTrue(launcher.requireViewById<Button>(R.id.retry_button).isEnabled)
    }

    @Test
    fun noLocationFromTheDeviceShowsItsToastWithRetry() {
        // Location permission not granted: the device gives no location
        val launcher = openLauncher().get()

        assertEquals(launcher.getString(R.string.failedtoestablishyourcurrentlocation), waitForToast())
        assertTrue(launcher.requireViewById<Button>(R.id.retry_button).isEnabled)
    }

    @Test
    fun retryRunsTheGateAgain() {
        placeDevice()
        val launcher = openLauncher { setFromLocation(listOf(address("FR"))) }.get()
        waitForToast()

        // The phone is now in Jersey
        shadowOf(launcher.geocoder()).setFromLocation(listOf(address("JE")))
        // With Jersey answered, the rerun passes the gate, which the consent banner appearing
        // shows.
        launcher.requireViewById<Button>(R.id.retry_button).performClick()
        consentBanner()
    }
}
