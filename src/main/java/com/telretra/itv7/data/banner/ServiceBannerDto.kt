/*
 * Gson fills these properties from the matching JSON keys; a key missing from the JSON leaves its
 * property null.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

@OpenForTesting
data class ServiceBannerDto(
    @SerializedName("showBanner") val showBanner: Boolean?,
    @SerializedName("titleHtml") val titleHtml: String?,
    @SerializedName("bodyHtml") val bodyHtml: String?
)
