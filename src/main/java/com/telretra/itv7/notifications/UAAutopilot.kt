/*
 * Supplies the Airship takeoff configuration. It first registers a high-importance notification
 * channel, then builds options that send notifications to that same channel id. The options also
 * set the app credentials, the EU site, the accent colour, the icon and a URL allow list.
 */
package com.telretra.itv7.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.telretra.itv7.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot

class UAAutopilot : Autopilot() {

    /**
     * This id must match the one passed to setNotificationChannel, because Android looks up the
     * channel by this key.
     */
    private val kNotificationChannelId = "com.lorrebex.app.itv7"
    private val kNotificationChannelName = "Notifications"
    private val kNotificationChannelDesc = "General ITV7 Notifications"

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        registerNotificationChannel(
            context,
            kNotificationChannelName,
            kNotificationChannelDesc,
            kNotificationChannelId
        )

        return AirshipConfigOptions.newBuilder()
            .setAppKey("YOUR_AIRSHIP_APP_KEY")
            .setAppSecret("YOUR_AIRSHIP_APP_SECRET")
            .setSite("EU")
            .setNotificationAccentColor(ContextCompat.getColor(context, R.color.white))
            .setNotificationIcon(R.drawable.logo)
            .setNotificationChannel(kNotificationChannelId)
            .setUrlAllowList(arrayOf("*"))
            .build()
    }

    private fun registerNotificationChannel(
        context: Context,
        name: String,
        desc: String,
        channelId: String,
        importance: Int = NotificationManager.IMPORTANCE_HIGH
    ) {
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = desc

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling this again with an existing id creates no duplicate, because Android keeps the
        // existing channel and may update its name and description.
        manager.createNotificationChannel(channel)
    }
}
