/*
 * Holds whether the geocoder call succeeded and the first address, if there was one.
 */
package com.telretra.itv7.helpers

import android.location.Address

data class AddressLookupResult(val callSuccess: Boolean, val matchedAddress: Address? = null)
