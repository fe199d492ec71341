/*
 * Reads the optional redirect url from the JSON field "url".
 */
package com.telretra.itv7.data.auth

import com.google.gson.annotations.SerializedName

data class ProductRedirectResponse(
    @SerializedName("url")
    val url: String?,
)
