/*
 * Checks what the page's analytics bridge passes on to Firebase Analytics. A Robolectric shadow
 * takes over three FirebaseAnalytics entry points and records each call as a line of text in one
 * shared list. The tests clear that list before acting and then compare it in order. One test
 * calls the bridge directly, off the main thread, with user properties and events, including a
 * body that is not JSON. The other signs in through OAuth, soft-logs out and checks that the user
 * id and default parameters are cleared.
 */
package com.telretra.itv7

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.telretra.itv7.MainScreen.offMainThread
import com.telretra.itv7.MainScreen.open
import com.telretra.itv7.MainScreen.page
import com.telretra.itv7.analytics.AnalyticsJSBridge
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The page's calls to the `AnalyticsWebInterface` bridge, as they reach Firebase Analytics: the
 * SDK's entry points are recorded here instead of being run (the SDK itself is not under test).
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [MainAnalyticsTest.FirebaseAnalyticsCalls::class], instrumentedPackages = ["com.google.firebase.analytics"])
class MainAnalyticsTest {

    @Implements(FirebaseAnalytics::class)
    class FirebaseAnalyticsCalls {
        @Implementation
        fun logEvent(name: String, params: Bundle?) { calls += "event $name ${params.values()}" }

        @Implementation
        fun setDefaultEventParameters(params: Bundle?) { calls += "defaults ${params.values()}" }

        @Implementation
        fun setUserId(id: String?) { calls += "user id $id" }

        companion object {
            /**
             * Kept in the companion because Robolectric creates the shadow instances;
             * copy-on-write since calls may be recorded on another thread than the test reads on.
             */
            val calls = CopyOnWriteArrayList<String>()

            /**
             * Sorting fixes the key order of the recorded text, e.g. legs, race, stake; a null
             * bundle prints as null.
             */
            private fun Bundle?.values() = this?.keySet()?.associateWith { get(it) }?.toSortedMap()
        }
    }

    @Before
    fun appConfigLetsTheStartContinue() = StandIns.serveAppConfig()

    @Test
    fun thePagesUserPropertiesAndEventsReachFirebaseWithTheirValues() {
        val analytics = open().get().page("AnalyticsWebInterface") as AnalyticsJSBridge
        // Cleared after the page opens, so calls made while it loaded do not count.
        FirebaseAnalyticsCalls.calls.clear()

        // The bridge is called off the main thread, as the page's JavaScript calls it.
        offMainThread {
            analytics.setUserProperty("login_status", "logged_in")
            analytics.setUserProperty("user_id", "u-42")
            analytics.logEvent("bet_placed", """{"race":"Ascot 14:30","legs":7,"stake":2.5}""")
            analytics.logEvent("page_view", "not json")
        }

        // Each user property becomes its own default-parameter call, user_id also sets the user
        // id, and the JSON numbers come through as 7 and 2.5.
        assertEquals(
            listOf(
                "defaults {login_status=logged_in}",
                "defaults {user_id=u-42}",
                "user id u-42",
                "event bet_placed {legs=7, race=Ascot 14:30, stake=2.5}",
                // unreadable values do not cost the event
                "event page_view {}",
            ),
            FirebaseAnalyticsCalls.calls
        )
    }

    @Test
    fun afterALogoutEventsCarryNoUserOrAccount() {
        val main = OAuthMainScreen()
        main.signIn()
        FirebaseAnalyticsCalls.calls.clear()

        main.page.softLogout()

        // The logout's calls arrive asynchronously; waiting for both keeps the comparison from
        // running early.
        waitUntil { FirebaseAnalyticsCalls.calls.size == 2 }
        assertEquals(
            listOf("user id null", "defaults {account_id=null, login_status=logged_out, reg_status=null, user_id=null}"),
            FirebaseAnalyticsCalls.calls
        )
    }
}
