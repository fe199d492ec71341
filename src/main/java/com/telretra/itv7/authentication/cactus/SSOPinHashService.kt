/*
 * Retrofit endpoints that store or delete a quick-login pin hash, both posting an SSOPinHash as
 * JSON with the same fixed headers.
 */
package com.telretra.itv7.authentication.cactus

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SSOPinHashService {
    @Headers(
        "Accept: application/json",
        "X-Application: itv7",
        "Content-Type: application/json")
    @POST("api/storePinHash")
    suspend fun storePinHash(@Body ssoPinHash: SSOPinHash): Response<AuthenticationDetails>

    @Headers(
        "Accept: application/json",
        "X-Application: itv7",
        "Content-Type: application/json")
    /**
     * The reply is returned as a raw body, so no fields are parsed from it.
     */
    @POST("api/deletePinHash")
    suspend fun deletePinHash(@Body ssoPinHash: SSOPinHash): Response<ResponseBody>
}
