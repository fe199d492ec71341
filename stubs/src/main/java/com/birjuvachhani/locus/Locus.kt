// Stand-in for locus-android (com.birjuvachhani:locus-android), which no public registry serves:
// the current location, handed on to Android's LocationManager (GPS and network providers): the
// newest last-known fix, else the first fix either provider reports. Unlike locus, it does not ask
// for the location permission itself; without it the result carries a SecurityException.
package com.birjuvachhani.locus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

object Locus {

    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    fun getCurrentLocation(context: Context, func: (LocusResult) -> Unit) {
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!permitted) {
            func(LocusResult(error = SecurityException("Location permission not granted")))
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val enabled = providers.filter { manager.isProviderEnabled(it) }
        if (enabled.isEmpty()) {
            func(LocusResult(error = IllegalStateException("Location services are turned off")))
            return
        }
        val lastKnown = enabled.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (lastKnown != null) {
            func(LocusResult(location = lastKnown))
            return
        }
        val listener = object : LocationListener {
            var answered = false

            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                if (!answered) {
                    answered = true
                    func(LocusResult(location = location))
                }
            }
        }
        enabled.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
    }
}
