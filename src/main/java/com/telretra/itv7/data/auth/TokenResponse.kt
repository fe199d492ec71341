package com.telretra.itv7.data.auth

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake_case JSON keys to these properties by reflection, so a missing key can leave
 * a non-null property null.
 */
@OpenForTesting
data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("id_token")
    val idToken: String,
)
