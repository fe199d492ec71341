/*
 * Declares the Retrofit calls to the token service. Several calls post to the same token path and
 * differ only in their body type, while token_info, token_revoke and assert have their own paths.
 * getProductRedirect takes a full URL and an Authorization header instead of a relative path.
 * getTokenRevoke returns no body, so the caller learns only whether it succeeded.
 */
package com.telretra.itv7.data.auth

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthenticationService {

    @POST("openid/v1/token")
    suspend fun getTokenExchange(
        @Body requestBody: Map<String, String>,
    ): TokenResponse

    @POST("openid/v1/token")
    suspend fun getTokenRefresh(
        @Body requestBody: Map<String, String>,
    ): TokenResponse

    @POST("openid/v1/token_info")
    suspend fun getTokenInfo(
        @Body requestBody: Map<String, String>,
    ): TokenInfoResponse

    @POST("openid/v1/token_revoke")
    suspend fun getTokenRevoke(
        @Body requestBody: Map<String, String>,
    )

    @GET
    suspend fun getProductRedirect(
        @Url url: String,
        @Header("Authorization") header: String,
    ): ProductRedirectResponse

    @POST("openid/v1/token")
    suspend fun retrieveTokenSet(
        @Body oidcToken: CodeExchangeItem,
    ): TokenResponse

    @POST("openid/v1/assert")
    suspend fun getAssertion(
        @Body oidcToken: Map<String, String>,
    ): AssertResponse
}
