/*
 * Gson maps the JSON keys showBanner, title and body onto these nullable properties through
 * SerializedName.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

@OpenForTesting
data class BannerDto(
    @SerializedName("showBanner")
    val showBanner: Boolean?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?
)
