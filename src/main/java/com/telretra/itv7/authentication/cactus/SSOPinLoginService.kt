/*
 * Retrofit pin login endpoint; since it returns a Response, callers must check it for success
 * because non-2xx replies are not thrown.
 */
package com.telretra.itv7.authentication.cactus

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SSOPinLoginService {

    @Headers(
        "Accept: application/json",
        "X-Application: itv7",
        "Content-Type: application/json")
    @POST("api/internal/v2/pinlogin")
    suspend fun pinLogin(@Body ssoPinLoginBody: SSOPinLoginRequest): Response<SSOPinLoginResponse>

}
