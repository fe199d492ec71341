/*
 * Receives Firebase Cloud Messaging token refreshes and data messages. A new token is handed to
 * AdobeTokenHolder, and then NSS registration is attempted on a background scope. An incoming
 * message with a non-empty data map has its fields read by key and forwarded to
 * PushNotificationHandler under a fixed title.
 */
package com.telretra.itv7.data.nss.push.fcm

import android.util.Log
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.data.nss.notification.PushNotificationHandler
import com.telretra.itv7.data.nss.push.token.AdobeTokenHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FcmMessagingService: FirebaseMessagingService() {
   private val TAG = "ITV7 ${FcmMessagingService::class.java.simpleName}"


   /**
    * Process-wide scope that is not tied to the service's lifetime; SupervisorJob keeps one failed
    * registration from cancelling later launches.
    */
   object AppScope {
      val io: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
   }

   override fun onNewToken(token: String) {
      super.onNewToken(token)

      if ("prodBuild".lowercase().contains("staging")) {
         Log.d(TAG, "New FCM token received $token")
      }

      AdobeTokenHolder.onNewToken(applicationContext, token)

      // Registration runs asynchronously, so onNewToken returns before it completes.
      AppScope.io.launch {
         Log.d(TAG, "Launch NSS registration from FCMServ")
         ITV7Application.NssRegistration.tryRegisterToNss(null)
      }
   }

   override fun onMessageReceived(remoteMessage: RemoteMessage) {
      super.onMessageReceived(remoteMessage)

      Log.d(TAG, "onMessageReceived")
      proceedWithPoppingNotifications(remoteMessage)
   }


   fun proceedWithPoppingNotifications(remoteMessage: RemoteMessage) {
      // Messages with no data entries, such as notification-only ones, are dropped here.
      if (remoteMessage.data.isEmpty()) {
         Log.d(TAG, "FCM message has no payload, skipping")
         return
      }

      if ("prodBuild".lowercase().contains("staging")) {
         Log.d(TAG, "Full Payload: ${remoteMessage.data}")
      }

      val payload = remoteMessage.data
      val mediaUrl: String? = payload["media_attachment_url"]
      val marketingUrl: String? = payload["marketing_url"]
      val body: String? = payload["_msg"]
      val type: String? = payload["type"]
      val eventId: String? = payload["_dId"]
      val marketId: String? = payload["_mId"]

      Log.d(TAG, "mediaUrl=$mediaUrl")
      Log.d(TAG, "marketingUrl=$marketingUrl")
      Log.d(TAG, "message=$body")
      Log.d(TAG, "type=$type")

      // A missing _msg key falls back to generic text, while other missing fields are passed on as
      // null.
      val safeMessage = body ?: "New notification!"

      PushNotificationHandler.handle(
         context = applicationContext,
         title = "ITV7",
         message = safeMessage,
         marketingUrl = marketingUrl,
         iconUrl = mediaUrl,
         eventId = eventId,
         marketId = marketId
      )
   }

}
