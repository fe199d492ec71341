package com.telretra.itv7.testing

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Calls to the server stand-ins (bash stubs/servers/start.sh) as a test run needs them: their
 * control paths, and pages a browser would open.
 */
object StandIns {

    class Reply(val code: Int, val body: String, val location: String?)

    fun request(method: String, url: String, body: String? = null): Reply {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.instanceFollowRedirects = false
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
        return Reply(code, text, connection.getHeaderField("Location"))
    }

    fun control(method: String, what: String, body: String? = null) =
        request(method, "https://appconfig.services.example/_stub/$what", body)

    /** The app config the stand-in serves to every test: by default its own file, which restores it. */
    fun serveAppConfig(json: String = File("stubs/servers/app-config.json").readText()) {
        control("PUT", "app-config", json)
    }
}

/** The page in this WebView navigates to [url]; true when the app's client kept it from loading. */
fun WebView.pageOpens(url: String): Boolean {
    val request = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    return shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)
}

/** Runs the main looper until [condition] holds, while background work goes on; fails after [seconds]. */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
