// Stand-in for locus-android (com.birjuvachhani:locus-android), which no public registry serves:
// the result of Locus.getCurrentLocation, a location or the error that prevented it.
package com.birjuvachhani.locus

import android.location.Location

data class LocusResult(val location: Location? = null, val error: Throwable? = null)
