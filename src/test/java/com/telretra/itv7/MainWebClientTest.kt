/*
 * Exercises the WebView clients that MainActivity installs. The tests check which URLs the main
 * client keeps in the WebView and which it sends to other screens or outside apps. They also check
 * how the deep link from the launching intent, or from a later intent, is loaded, and when the
 * loading view shows. Finally they check how the chrome client makes and destroys pop-ups. Links
 * are fed in through pageOpens, used below as true when the client takes the URL over and false
 * when the WebView goes on loading it. Started activities are read off the activity shadow's
 * queue, so each read consumes one start.
 */
package com.telretra.itv7

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import com.telretra.itv7.MainScreen.HOME
import com.telretra.itv7.MainScreen.open
import com.telretra.itv7.MainScreen.openHome
import com.telretra.itv7.MainScreen.webView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.pageOpens
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How the main WebView's clients treat the page's loads and links, and the deep link. */
@RunWith(AppTestRunner::class)
class MainWebClientTest {

    @Before
    fun appConfigLetsTheStartContinue() = StandIns.serveAppConfig()

    @Test
    fun theLaunchersDeepLinkIsLoadedOnThePagesFirstNavigationOnly() {
        // The link is not loaded with the home page; it waits for the page's first navigation,
        // which stays in the WebView (false) and is followed by loading the link.
        val deepLink = "https://app.example/offers/boost"
        val web = openHome(deepLink).webView

        assertFalse(web.pageOpens("https://itv7.itv.com/"))
        waitUntil { shadowOf(web).lastLoadedUrl == deepLink }

        // After the link has been used once, loading home and navigating again must leave home as
        // the last load. Idling the main looper first flushes anything that was posted, so a
        // second load of the link would have shown up.
        web.loadUrl(HOME)
        web.pageOpens("https://itv7.itv.com/racing")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HOME, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aDeepLinkForTheRunningScreenIsLoadedAtOnceAndOnTheNextNavigation() {
        val screen = open()
        val web = screen.get().webView
        val deepLink = "https://app.example/results"

        // A new intent to the running screen loads its link at once, without waiting for a
        // navigation.
        screen.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("", deepLink))
        assertEquals(deepLink, shadowOf(web).lastLoadedUrl)

        // The same link comes back on the next navigation, loaded later on the main thread.
        web.loadUrl(HOME)
        web.pageOpens("https://itv7.itv.com/")
        waitUntil { shadowOf(web).lastLoadedUrl == deepLink }
    }

    @Test
    fun inAppLinksStayAndTheLogoutLinkLoadsTheLogoutTarget() {
        val main = open().get()
        val web = main.webView

        // Pages on both app hosts stay in the WebView and start no activity.
        assertFalse(web.pageOpens("https://itv7.itv.com/racing/today"))
        assertFalse(web.pageOpens("https://itv7sweepstake.itv.com/"))
        assertNull(shadowOf(main).nextStartedActivity)

        // The logout link is taken over, and the WebView loads the bare app host with no path or
        // query instead.
        assertTrue(web.pageOpens("https://itv7.itv.com/logout?next=home"))
        assertEquals("https://itv7.itv.com", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun anAccountLinkOpensMyAccountOverThisScreen() {
        val main = open().get()

        // Starts MyAccountActivity with CLEAR_TOP set; masking with `and` keeps only that bit, so
        // other flags may be present too. This screen keeps running under it.
        assertTrue(main.webView.pageOpens("https://itv7.itv.com/account/details"))

        val started = shadowOf(main).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, started.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertFalse(main.isFinishing)
    }

    @Test
    fun mailPhoneAndOtherLinksOpenOutsideTheApp() {
        val main = open().get()
        val web = main.webView

        assertOpensOutside(main, web, "mailto:help@itv7.example", Intent.ACTION_SENDTO)
        assertOpensOutside(main, web, "tel:+441234567890", Intent.ACTION_DIAL)
        // Mail links go to ACTION_SENDTO, phone links to ACTION_DIAL and other outside pages to
        // ACTION_VIEW, each with the URL unchanged as its data.
        assertOpensOutside(main, web, "https://www.racingpost.example/cards", Intent.ACTION_VIEW)
        // an app host over plain http is not the app's
        assertOpensOutside(main, web, "http://itv7.itv.com/", Intent.ACTION_VIEW)
        // the word account in a mail address or an outside page does not make it the account link
        assertOpensOutside(main, web, "mailto:account@itv7.example", Intent.ACTION_SENDTO)
        assertOpensOutside(main, web, "https://www.racingpost.example/account", Intent.ACTION_VIEW)
    }

    @Test
    fun theLoadingViewCoversTheFirstPageLoadOnly() {
        val main = open().get()
        val web = main.webView
        val client = shadowOf(web).webViewClient
        val loading = main.findViewById<View>(R.id.loadingView)

        // Only the first page start and finish drive the loading view; a later start on another
        // page leaves it hidden.
        client.onPageStarted(web, HOME, null)
        assertEquals(View.VISIBLE, loading.visibility)
        client.onPageFinished(web, HOME)
        assertEquals(View.GONE, loading.visibility)

        client.onPageStarted(web, "https://itv7.itv.com/racing", null)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun popUpsSendEveryLinkOutOfTheApp() {
        val main = open().get()

        // Unlike the main WebView, a pop-up hands even an https link on the app host to
        // ACTION_VIEW.
        val popUp = openPopUp(main.webView)
        assertOpensOutside(main, popUp, "mailto:help@itv7.example", Intent.ACTION_SENDTO)
        assertOpensOutside(main, popUp, "tel:+441234567890", Intent.ACTION_DIAL)
        assertOpensOutside(main, popUp, "https://itv7.itv.com/terms", Intent.ACTION_VIEW)
    }

    @Test
    fun aPopUpThatClosesIsTheOneDestroyed() {
        val web = open().get().webView
        // Two pop-ups from one page, so closing one can be shown not to touch the other.
        val (first, second) = List(2) { openPopUp(web) }

        // The chrome client is told the first pop-up closed; only that WebView may be destroyed.
        shadowOf(web).webChromeClient.onCloseWindow(first)

        assertTrue(shadowOf(first).wasDestroyCalled())
        assertFalse(shadowOf(second).wasDestroyCalled())
    }

    /** The page asks for a new window, as window.open does; the pop-up the app made for it. */
    private fun openPopUp(web: WebView): WebView {
        // onCreateWindow fills the transport with the WebView it makes; the message carries the
        // transport as WebView hands it over, and true means a window was made.
        val transport = web.WebViewTransport()
        val created = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)
        assertTrue(shadowOf(web).webChromeClient.onCreateWindow(web, false, true, created))
        return transport.webView
    }

    /**
     * Consumes one started activity and checks its action, and that its data string equals the URL
     * exactly.
     */
    private fun assertOpensOutside(main: MainActivity, web: WebView, url: String, action: String) {
        assertTrue(web.pageOpens(url))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(action, started.action)
        assertEquals(url, started.dataString)
    }
}
