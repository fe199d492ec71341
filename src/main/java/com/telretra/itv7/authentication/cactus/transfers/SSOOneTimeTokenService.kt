/*
 * Retrofit API that fetches an SSO one-time token, passing the caller's session cookie as the
 * Cookie header.
 */
package com.telretra.itv7.authentication.cactus.transfers

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface SSOOneTimeTokenService {

    @GET("api/oneTimeToken")
    @Headers("Accept: application/json", "X-Application: itv7")
    suspend fun oneTimeToken(@Header("Cookie") cookieValue: String): Response<SSOOneTimeToken>
}
