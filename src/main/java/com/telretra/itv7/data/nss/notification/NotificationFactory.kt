/*
 * Builds and posts one notification that opens a given URL when tapped. show registers the default
 * channel, wraps a view intent for the URL in an immutable pending intent, then builds the
 * notification on that same channel id and posts it. Because it always posts under the fixed
 * NOTIFICATION_ID, each call replaces the notification shown before.
 */
package com.telretra.itv7.data.nss.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.telretra.itv7.R

object NotificationFactory {
   const val NOTIFICATION_ID = 1001

   const val EXTRA_ADOBE_PUSH_MESSAGE = "com.lorrebex.app.itv7.extra.ADOBE_PUSH_MESSAGE"

   fun show(context: Context, title: String, message: String, marketingUrl: String?) {
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

      // Creating a channel whose id already exists keeps the user's settings for it, so doing this
      // on every show call does not reset them.
      val defaultChannel = NotificationChannel(
         "com.lorrebex.app.itv7.notifications.default",
         "ITV7 Notifications channel default",
         NotificationManager.IMPORTANCE_DEFAULT
      )

      notificationManager.createNotificationChannel(defaultChannel)

      val launchUri = Uri.parse(marketingUrl)

      val intent = Intent(Intent.ACTION_VIEW, launchUri)
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
         Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
      intent.putExtra(EXTRA_ADOBE_PUSH_MESSAGE, "")

      // FLAG_IMMUTABLE is required for pending intents from Android 12 on; FLAG_UPDATE_CURRENT
      // refreshes the extras of an equal existing pending intent.
      val intentFlags =
         PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      val contentIntent = PendingIntent.getActivity(context,
         0,
         intent,
         intentFlags
      )

      // This channel id must match the one created above, or from Android 8 on the notification is
      // not shown.
      val notification = Notification.Builder(context, "com.lorrebex.app.itv7.notifications.default")
         .setSmallIcon(R.drawable.itv7_notifications_icon)
         .setContentTitle(title)
         .setContentText(message)
         .setStyle(Notification.BigTextStyle().bigText(message))
         .setContentIntent(contentIntent)
         .setColor(ContextCompat.getColor(context, R.color.green_itv))
         .setDefaults(Notification.DEFAULT_ALL)
         .setAutoCancel(true)
         .build()

      notificationManager.notify(NOTIFICATION_ID, notification)
   }
}
