/*
 * Tests push handling. It covers registration of a new FCM token at NSS with the signed-in SSO id,
 * and the Firebase token request made when NSS registration starts without a token. It also covers
 * how FcmMessagingService turns data messages into a notification and its tap intent, and the
 * Airship setup at app start. The service is built once per test instance through Robolectric.
 * Notifications are read from the shadow NotificationManager under
 * NotificationFactory.NOTIFICATION_ID. NSS registrations are read back through the StandIns
 * control call.
 */
package com.telretra.itv7

import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.data.nss.notification.NotificationFactory
import com.telretra.itv7.data.nss.push.fcm.FcmMessagingService
import com.telretra.itv7.data.nss.push.token.SSOIDTokenHolder
import com.telretra.itv7.data.nss.push.token.SSOIDTokenManager
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import com.urbanairship.UAirship
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(AppTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)!!
    private val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

    /**
     * Fetches every registration and returns the first whose fcmToken matches, or null when none
     * does.
     */
    private fun registrationOf(fcmToken: String): JSONObject? =
        JSONArray(StandIns.control("GET", "registrations").body).let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("fcmToken") == fcmToken }
        }

    /**
     * The notification's contentIntent is a PendingIntent; its shadow's saved intent is what a tap
     * would start. This fails if no notification has been posted.
     */
    private fun tapIntent() =
        shadowOf(shadowOf(notificationManager).getNotification(NotificationFactory.NOTIFICATION_ID).contentIntent).savedIntent

    @Test
    fun newTokenIsRegisteredAtNssWithTheSignedInSsoId() {
        // Random ids keep other tests' registrations from matching.
        val ssoId = "sso-" + UUID.randomUUID()
        val fcmToken = "fcm-" + UUID.randomUUID()
        // The SSO id is recorded before the token arrives, so the registration picks it up.
        SSOIDTokenHolder.onNewToken(app, ssoId)

        service.onNewToken(fcmToken)

        // Registration completes later, so the lookup is polled before its ssoId is checked.
        waitUntil { registrationOf(fcmToken) != null }
        assertEquals(ssoId, registrationOf(fcmToken)!!.getString("ssoId"))
    }

    @Test
    fun signInBeforeAnyFcmTokenAsksFirebaseForOneWithoutCrashingWhenItFails() {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from every thread; the previous handler is put back in
        // finally so later tests keep theirs.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val ssoId = "sso-" + UUID.randomUUID()
            // Registration starts while no FCM token is known, which makes the app ask Firebase
            // for one.
            ITV7Application.NssRegistration.tryRegisterToNss(ssoId)
            // Storing the SSO id shows the registration has started.
            waitUntil { SSOIDTokenManager(app).read() == ssoId }
            // Firebase (placeholder settings) refuses a token; it answers the app's request first
            val token = FirebaseMessaging.getInstance().token
            waitUntil { token.isComplete }
            // The app's own callback on the failed task may run on another thread, so the test
            // waits briefly before checking that nothing crashed.
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun dataMessageShowsNotificationOnItsChannelWhoseTapOpensTheMarketingUrl() {
        // A data message with both the text and a marketing URL.
        service.onMessageReceived(
            RemoteMessage.Builder("itv7@fcm.googleapis.com")
                .addData("_msg", "Race day").addData("marketing_url", "https://app.example/offers").build()
        )

        val notification = shadowOf(notificationManager).getNotification(NotificationFactory.NOTIFICATION_ID)
        // The channel the notification names must have been created.
        assertNotNull(notificationManager.getNotificationChannel(notification.channelId))
        assertEquals(Intent.ACTION_VIEW, tapIntent().action)
        assertEquals("https://app.example/offers", tapIntent().dataString)
    }

    @Test
    fun messageWithoutDataShowsNothing() {
        // Built only from notification keys, with no data entries, so the service posts nothing.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.title" to "ITV7", "gcm.n.body" to "Race day")))

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun messageWithoutMarketingUrlOpensTheHomePage() {
        service.onMessageReceived(RemoteMessage.Builder("itv7@fcm.googleapis.com").addData("_msg", "Race day").build())

        // Without marketing_url the tap opens the app's home page instead.
        assertEquals("https://app.example", tapIntent().dataString)
    }

    @Test
    fun airshipTakesOffAtAppStartWithTheAutopilotOptionsAndItsChannel() {
        // The shared Airship instance is read without any take-off in the test, so it must have
        // happened during app start.
        val options = UAirship.shared().airshipConfigOptions

        assertNotNull(notificationManager.getNotificationChannel(options.notificationChannel))
        assertEquals(R.drawable.logo, options.notificationIcon)
    }
}
