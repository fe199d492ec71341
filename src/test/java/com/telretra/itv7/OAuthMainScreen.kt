package com.telretra.itv7

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.webkit.WebView
import com.telretra.itv7.MainScreen.homePageLoaded
import com.telretra.itv7.MainScreen.offMainThread
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.pageOpens
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The main screen as the OAuth tests drive it: the page calls the `Android` bridge, the app answers
 * through the WebView's scripts and the screens it opens; sign-in runs through the stand-in's
 * authorize page as a browser would.
 */
class OAuthMainScreen {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView: WebView = activity.findViewById<WebView>(R.id.webView)!!
    val page = shadowOf(webView).getJavascriptInterface("Android") as NativeJSBridge

    /** Runs [action] and returns the script the app then sends to the page. */
    fun toldPage(action: () -> Unit): String {
        webView.evaluateJavascript(NOTHING_YET, null)
        action()
        waitUntil { shadowOf(webView).lastEvaluatedJavascript != NOTHING_YET }
        return shadowOf(webView).lastEvaluatedJavascript
    }

    /** The page's getAuth, asked as the WebView asks it: off the main thread. */
    fun auth(): String = offMainThread { page.getAuth() }

    fun tokenSet() = JSONObject(auth())

    /** The sign-in screen the app opens next. */
    fun openedSignIn(): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /**
     * Opens the sign-in screen of [request], signs in at the authorize page, hands the redirect
     * (changed by [redirect]) to the screen's WebView client, and returns the screen's result to
     * this one. Returns the authorize URL and the result code.
     */
    fun signInAt(request: Intent, redirect: (String) -> String = { it }): Pair<String, Int> {
        val screen = Robolectric.buildActivity(SignInRegActivity::class.java, request).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)
        val authorizeUrl = shadowOf(web).lastLoadedUrl
        val location = StandIns.request("GET", authorizeUrl).location!!
        web.pageOpens(redirect(location))
        waitUntil { screen.isFinishing }
        val result = shadowOf(screen).resultCode
        shadowOf(activity).receiveResult(request, result, null)
        return authorizeUrl to result
    }

    fun homePageLoaded() = activity.homePageLoaded()

    /** The next screen the app opens outside itself. */
    fun openedOutside(): Intent {
        var opened: Intent? = null
        waitUntil { opened = shadowOf(activity).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        return opened!!
    }

    /** The page asks to log in and the user signs in; returns what the app tells the page. */
    fun signIn(): String = toldPage {
        page.login()
        signInAt(openedSignIn())
    }

    companion object {
        private const val NOTHING_YET = "// nothing told yet"
        val context: Context get() = RuntimeEnvironment.getApplication()

        fun userStore() = context.getSharedPreferences("user.itv7", Context.MODE_PRIVATE)

        fun deviceHasBiometrics(has: Boolean) =
            Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
                .setCanAuthenticate(has)

        /** Whether the sign-in service still takes [token] (token_info). */
        fun isActive(token: String) = JSONObject(
            StandIns.request("POST", "https://auth.services.example/openid/v1/token_info", """{"token":"$token"}""").body
        ).getBoolean("active")
    }
}
