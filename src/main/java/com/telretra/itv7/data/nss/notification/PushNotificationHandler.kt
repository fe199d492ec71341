package com.telretra.itv7.data.nss.notification

import android.content.Context

object PushNotificationHandler {
   /**
    * Shows the notification; its tap opens the marketing URL. Without one the tap opens the app's
    * home page, since the intent's URI cannot be built from null. The icon, event and market ids
    * are not shown.
    */
   fun handle(
      context: Context,
      title: String,
      message: String,
      marketingUrl: String?,
      iconUrl: String?,
      eventId: String?,
      marketId: String?
   ) {
      NotificationFactory.show(context, title, message, marketingUrl ?: "https://app.example")
   }
}
