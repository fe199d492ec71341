/*
 * Reverse-geocodes a Location into at most one Address on the injected dispatcher. searchOnRemote
 * uses the listener-based Geocoder call on Android 13 (Tiramisu) and later, and the blocking call
 * below that. Both paths report failure as callSuccess false and no match as a null address.
 */
package com.telretra.itv7.helpers

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.telretra.itv7.utility.OpenForTesting
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@OpenForTesting
class AddressLookupAPI (private val geocoder: Geocoder, private val dispatcher: CoroutineDispatcher) {

    companion object {
        /**
         * Only the first address is ever read, so asking for more would add nothing.
         */
        private const val MAX_RESULTS = 1
    }

    suspend fun searchOnRemote(model: Location): AddressLookupResult {
        return withContext(dispatcher) {
            if (!hasTiramisu()) mapBelowTiramisu(model) else mapAtLeastTiramisu(model)
        }
    }

    private suspend fun mapAtLeastTiramisu(location: Location): AddressLookupResult {
        // suspendCoroutine suspends the caller until the listener resumes it once, through either
        // onGeocode or onError.
        return suspendCoroutine { continuation ->
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                MAX_RESULTS,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // An empty list still counts as a successful call and gives a null
                        // matchedAddress.
                        continuation.resume(AddressLookupResult(true, addresses.firstOrNull()))
                    }

                    override fun onError(errorMessage: String?) {
                        continuation.resume(AddressLookupResult(false, null))
                    }
                }
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun mapBelowTiramisu(location: Location): AddressLookupResult {
        return try {
            // This call blocks, which is why searchOnRemote runs it on the dispatcher. A null list
            // is treated like an empty one.
            val fromLocation =
                geocoder.getFromLocation(location.latitude, location.longitude, MAX_RESULTS)
            AddressLookupResult(true, fromLocation?.firstOrNull())
        } catch (e: IOException) {
            AddressLookupResult(false, null)
        }
    }

    fun hasTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
