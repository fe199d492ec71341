package com.telretra.itv7

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.atomic.AtomicReference

/** The main web screen as the tests of its jobs drive it: opened as the launcher opens it. */
object MainScreen {

    const val HOME = "https://app.example"

    /** MainActivity started with the intent LocationActivity builds, [deepLink] in the extra it puts. */
    fun open(deepLink: String? = null): ActivityController<MainActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("", deepLink)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Opened, once the home page has been asked for. */
    fun openHome(deepLink: String? = null): MainActivity {
        val main = open(deepLink).get()
        waitUntil { shadowOf(main.webView).lastLoadedUrl == HOME }
        return main
    }

    val MainActivity.webView: WebView get() = findViewById(R.id.webView)

    /** The WebView reports the home page loaded, as it does once the page is up; the main thread then runs what that posted. */
    fun MainActivity.homePageLoaded() {
        shadowOf(webView).webViewClient.onPageFinished(webView, HOME)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun MainActivity.page(name: String): Any = shadowOf(webView).getJavascriptInterface(name)

    /**
     * Runs [call] on a thread of its own while the main thread keeps running: the WebView makes a
     * page's calls to a JavaScript interface so, and the controllers report back so.
     */
    fun <T> offMainThread(call: () -> T): T {
        val result = AtomicReference<Result<T>>()
        Thread { result.set(runCatching(call)) }.start()
        waitUntil { result.get() != null }
        return result.get().getOrThrow()
    }

    /** The phone tells the app's network callbacks of a network with internet. */
    fun networkComes(): Network {
        val network = ShadowNetwork.newInstance(7)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity()).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity()).networkCallbacks.forEach { it.onAvailable(network) }
        return network
    }

    fun networkGoes(network: Network) = shadowOf(connectivity()).networkCallbacks.forEach { it.onLost(network) }

    private fun connectivity() =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
}
