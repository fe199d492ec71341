/*
 * Gson fills these four nullable properties from the JSON keys named in each SerializedName; a
 * missing key leaves its property null, so callers must handle nulls.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

@OpenForTesting
data class UpgradeBannerDto(
    @SerializedName("minimumAppVersion") val minimumAppVersion: String?,
    @SerializedName("productionAppId") val productionAppId: String?,
    @SerializedName("titleHtml") val titleHtml: String?,
    @SerializedName("bodyHtml") val bodyHtml: String?
)
