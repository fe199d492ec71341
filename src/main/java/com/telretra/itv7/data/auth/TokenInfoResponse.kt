package com.telretra.itv7.data.auth

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

/**
 * Class to contain token info response
 *
 * @property clientId contains the application's client id token
 * @property active contains the boolean to determine if token is active
 * @property scope contains the currently granted scopes of the token
 * @property sub contains the subject of the token
 * @property claims contains the list of claims on the token
 * @property iat contains the initialized time of the token
 */
@OpenForTesting
data class TokenInfoResponse(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("claims")
    val claims: String?,
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("iat")
    val iat: Int?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("sub")
    val sub: String?,
)
