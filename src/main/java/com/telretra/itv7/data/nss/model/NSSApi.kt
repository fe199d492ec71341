package com.telretra.itv7.data.nss.model

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push-subscription service, created by NSSApiService.
 */
interface NSSApi {
   /**
    * Links the device's FCM token to the user's SSO id. The body holds fcmToken, ssoId and
    * platform.
    */
   @POST("api/v1/registrations")
   suspend fun registerWithLink(@Body registration: Map<String, String?>): Response<ResponseBody>
}
