package com.telretra.itv7.authentication.cactus.transfers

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
