package com.telretra.itv7.data.auth

import com.google.gson.annotations.SerializedName

/**
 * Class to contain code exchange request
 *
 * @property clientId contains the application's client id token
 * @property grantType contains the type of grant
 * @property redirectUri contains the redirect uri of the application
 * @property codeVerifier contains the verifier to assert user's credentials
 * @property code contains the auth code to retrieve token response with
 */
data class CodeExchangeItem(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("redirect_uri")
    val redirectUri: String,
    @SerializedName("code_verifier")
    val codeVerifier: String,
    @SerializedName("code")
    val code: String,
)
