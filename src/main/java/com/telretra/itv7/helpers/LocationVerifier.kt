/*
 * Checks a device location by looking up its address remotely and comparing the country code
 * against the allowed codes, returning a pass or a failure message resource.
 */
package com.telretra.itv7.helpers

import android.location.Location
import com.telretra.itv7.R
import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
class LocationVerifier(
    private val geoLocationAPI: AddressLookupAPI,
    private val validLocations: Array<String>
) {
    suspend fun verify(location: Location): LocationVerificationResult {
        val addressLookupResult = geoLocationAPI.searchOnRemote(location)
        if (addressLookupResult.callSuccess) {
            // The code is lowercased before the exact match, so validLocations entries must be
            // lowercase; a missing address or code gives null and fails.
            val countryIso = addressLookupResult.matchedAddress?.countryCode?.lowercase()
            val userLocationMatchesRequired = validLocations.any { it == countryIso }
            return if (userLocationMatchesRequired) {
                LocationVerificationResult(true, null)
            } else {
                LocationVerificationResult(
                    false,
                    R.string.location_validation_users_location_not_allowed_message
                )
            }
        } else {
            return LocationVerificationResult(
                false,
                R.string.location_validation_network_failure_message
            )
        }
    }
}
