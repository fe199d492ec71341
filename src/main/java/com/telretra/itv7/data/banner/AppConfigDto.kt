/*
 * Wire form of the app configuration, returned by AppConfigApi and cached as Gson JSON.
 * SerializedName keys pin the JSON names, so renaming a property keeps cached JSON readable.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

@OpenForTesting
data class AppConfigDto(
    @SerializedName("upgradeBanner") val upgradeBanner: UpgradeBannerDto?,
    @SerializedName("serviceBanner") val serviceBanner: ServiceBannerDto?,
    @SerializedName("forceSsoUrlForAllUsers") val forceSsoUrlForAllUsers: Boolean?,
)
