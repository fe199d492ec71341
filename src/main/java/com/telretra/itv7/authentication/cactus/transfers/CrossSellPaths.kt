package com.telretra.itv7.authentication.cactus.transfers

import android.net.Uri

/**
 * Lookup is exact and case-sensitive; only these lowercase names match.
 */
val ValidCrossSellPaths = setOf(
    "lorrebex",
    "skybingo",
    "skyvegas",
    "skycasino",
    "super6",
    "sportinglife",
    "skysports",
    "fantasyfootball"
)

/**
 * A link to a cross-sell product: its first path segment is one of [ValidCrossSellPaths].
 */
fun isCrossSellLink(url: String) = Uri.parse(url).pathSegments.firstOrNull() in ValidCrossSellPaths
