/*
 * Posts an untyped map to the relative sso path and returns a TransferTokenResponse.
 */
package com.telretra.itv7.data.auth

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface TransferService {

    @POST("sso")
    suspend fun getTransferToken(
        @Body requestBody: HashMap<String, Any>
    ): TransferTokenResponse
}
