package com.telretra.itv7

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as on a phone, for `bash stubs/run-app.sh` (not in the test run: surefire's
 * default includes don't match this name). The phone is in London and opens a deep link; the
 * consent banner is accepted. Writes what is then on screen to target/screen.txt (the activity in
 * front, its visible texts, the URL the main WebView was asked to load, the deep link) and
 * target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    @Test
    fun run() {
        placeDevice()
        // The phone is online: its network reaches the internet, and Android tells the app's
        // network callbacks of it
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        openLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/offers")))
        consentBanner().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitForStart(MainActivity::class.java))
            .setup().get()
        val webView = main.requireViewById<WebView>(R.id.webView)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }

        val screen = File("target/screen.png")
        val report = listOf(
            "activity in front: ${main.javaClass.name}",
            "visible texts: ${visibleTexts(main.window.decorView).joinToString(" | ").ifEmpty { "(none)" }}",
            "main WebView asked to load: ${shadowOf(webView).lastLoadedUrl}",
            "deep link handed to MainActivity: ${main.intent.getStringExtra(MainActivity.EXTRA_URL)}",
            "screenshot: ${screenshot(main, screen).path}"
        ).joinToString("\n")
        File("target/screen.txt").writeText(report + "\n")
        println(report)
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
