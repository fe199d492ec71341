package com.telretra.itv7.data.nss.manager

import com.telretra.itv7.data.nss.api.NSSApiService
import com.telretra.itv7.utility.ITV7Logger

object NSSManager {
   private const val TAG = "ITV7 NSSManager"

   /**
    * A failed call is only logged; registration is tried again with the next token or sign-in.
    */
   suspend fun registerWithLink(fcmToken: String, ssoId: String?) {
      try {
         val response = NSSApiService.api.registerWithLink(
            mapOf("fcmToken" to fcmToken, "ssoId" to ssoId, "platform" to "android")
         )
         ITV7Logger.i(TAG, "NSS registration answered ${response.code()}")
      } catch (e: Exception) {
         ITV7Logger.w(TAG, "NSS registration failed", throwable = e)
      }
   }
}
