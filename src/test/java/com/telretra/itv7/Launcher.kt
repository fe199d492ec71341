package com.telretra.itv7

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.LocationActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowGeocoder
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The phone in London: location permission granted and a GPS fix there. */
internal fun placeDevice() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 51.5072
        longitude = -0.1276
        time = System.currentTimeMillis()
    }
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
}

internal fun address(countryCode: String) = Address(Locale.UK).apply { this.countryCode = countryCode }

/**
 * Opens the launcher as the phone does; [geocoder] sets what the app's Geocoder answers before the
 * location gate asks it (the gate runs after the app-config fetch).
 */
internal fun openLauncher(
    intent: Intent? = null,
    geocoder: ShadowGeocoder.() -> Unit = { setFromLocation(listOf(address("GB"))) }
): ActivityController<LocationActivity> {
    val controller = Robolectric.buildActivity(LocationActivity::class.java, intent).create()
    shadowOf(controller.get().geocoder()).geocoder()
    return controller.start().resume().visible()
}

/** The Geocoder the app's LocationVerifier holds (a singleton of the component). */
internal fun LocationActivity.geocoder(): Geocoder {
    var value: Any = viewModelFactory
    for (field in listOf("locationVerifier", "geoLocationAPI", "geocoder")) {
        value = value.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(value)
    }
    return value as Geocoder
}

/** Waits until the app starts [activity]; returns the intent it was started with. */
internal fun waitForStart(activity: Class<out Activity>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var started: Intent? = null
    waitUntil {
        while (started == null) {
            val next = app.nextStartedActivity ?: break
            if (next.component?.className == activity.name) started = next
        }
        started != null
    }
    return started!!
}

/** Waits for OneTrust's consent banner. */
internal fun consentBanner(): AlertDialog {
    waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
}

internal fun waitForToast(): String {
    waitUntil { ShadowToast.getLatestToast() != null }
    return ShadowToast.getTextOfLatestToast()
}
