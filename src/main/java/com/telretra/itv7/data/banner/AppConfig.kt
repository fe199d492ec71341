/*
 * Domain app configuration built from AppConfigDto by the mapper, with every field nullable.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
data class AppConfig(
    val upgradeBanner: UpgradeBanner?,
    val serviceBanner: ServiceBanner?,
    val forceSsoUrlForAllUsers: Boolean?,
)
