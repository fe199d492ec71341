/*
 * Pin login tokens that Gson maps from mSsoToken and token; either may be null.
 */
package com.telretra.itv7.authentication.cactus

import com.google.gson.annotations.SerializedName

data class SSOPinLoginResponse(
    @SerializedName("mSsoToken")
    val mainSessionToken: String?,
    @SerializedName("token")
    val productToken: String?
)
