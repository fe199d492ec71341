package com.telretra.itv7

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telretra.itv7.authentication.cactus.SSOAuthJSBridge
import com.telretra.itv7.authentication.cactus.SSOQuickLoginConfig
import com.telretra.itv7.data.banner.AppConfigLocalDataSource
import com.telretra.itv7.testing.StandIns
import com.telretra.itv7.testing.pageOpens
import com.telretra.itv7.testing.waitUntil
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.activities.BiometricSettingsActivity
import com.telretra.itv7.ui.activities.MainActivity
import com.telretra.itv7.ui.activities.MyAccountActivity
import com.telretra.itv7.ui.activities.SignInRegActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app for the SSO tests as its web pages would: the main page through the `Android`
 * bridge of MainActivity, the SSO login page through the bridge of SignInRegActivity.
 */
object SsoDriver {

    class Session(val mainSsoToken: String, val productToken: String)

    /** A signed-in session of the identity SSO stand-in, as its login page makes one. */
    fun newSession(): Session {
        val reply = JSONObject(StandIns.control("POST", "sso-session", "{}").body)
        return Session(reply.getString("mainSsoToken"), reply.getString("productToken"))
    }

    /** The JSON the SSO login page hands to `Android.userLoggedIn`. */
    fun loggedInJson(session: Session, withMainToken: Boolean = true) = JSONObject().put("name", "userLoggedIn")
        .put("data", JSONObject().put("token", JSONObject()
            .put("product", session.productToken)
            .put("isMigrated", true)
            .apply { if (withMainToken) put("mainSsoToken", session.mainSsoToken) }))
        .toString()

    val AppCompatActivity.webView: WebView get() = findViewById(R.id.webView)

    val MainActivity.page: NativeJSBridge
        get() = shadowOf(webView).getJavascriptInterface("Android") as NativeJSBridge

    /** The sign-in screen MainActivity started for a result, with the intent that started it. */
    fun MainActivity.startedSignIn(): Pair<SignInRegActivity, Intent> {
        waitUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val request = shadowOf(this).nextStartedActivityForResult
        check(request.intent.component?.className == SignInRegActivity::class.java.name)
        return Robolectric.buildActivity(SignInRegActivity::class.java, request.intent).setup().get() to request.intent
    }

    /** Hands the sign-in screen's result back to MainActivity once it has finished. */
    fun MainActivity.finishSignIn(signIn: SignInRegActivity, request: Intent): Int {
        waitUntil { signIn.isFinishing }
        val code = shadowOf(signIn).resultCode
        shadowOf(this).receiveResult(request, code, null)
        return code
    }

    val SignInRegActivity.ssoPage: SSOAuthJSBridge
        get() = shadowOf(webView).getJavascriptInterface("Android") as SSOAuthJSBridge

    /** The page asks to log in and the SSO login page signs the user in with [session]. */
    fun MainActivity.signInWithSso(session: Session) {
        page.login()
        val (signIn, request) = startedSignIn()
        signIn.ssoPage.userLoggedIn(loggedInJson(session))
        finishSignIn(signIn, request)
    }

    /** The device has a strong biometric enrolled. */
    fun enrolBiometrics() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        val shadow = Shadow.extract<ShadowBiometricManager>(manager)
        shadow.setCanAuthenticate(true)
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /** The app config the app keeps from its last fetch, changed to send every user to SSO. */
    fun storedConfigForcesSso() {
        val app = RuntimeEnvironment.getApplication()
        val stored = AppConfigLocalDataSource(app.getSharedPreferences("AppConfigSharedPreferences", Context.MODE_PRIVATE))
        stored.setAppConfig(stored.getAppConfig()!!.copy(forceSsoUrlForAllUsers = true))
    }

    /** The dialog shown last, once one with [title] is showing. */
    fun dialogTitled(title: Int): AlertDialog {
        val text = RuntimeEnvironment.getApplication().getString(title)
        waitUntil {
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            dialog != null && dialog.isShowing && dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == text
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    val AlertDialog.message: CharSequence? get() = findViewById<TextView>(android.R.id.message)?.text

    fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The signed-in user says yes to the offer to log in with biometrics. */
    fun MainActivity.acceptBiometricsOffer() {
        dialogTitled(R.string.enable_biometrics_prompt_title).click(AlertDialog.BUTTON_POSITIVE)
        dialogTitled(R.string.enable_biometrics_prompt_success_title)
    }

    /** The answer of identity SSO's pin login to [quickLogin], as the app would send it. */
    fun pinLoginAtServer(quickLogin: SSOQuickLoginConfig) = StandIns.request(
        "POST", "https://identitysso.services.example/api/internal/v2/pinlogin",
        JSONObject().put("pinHash", quickLogin.pinHash).put("udi", quickLogin.udi).toString()
    ).code

    /** The page navigates to [url] in the activity's WebView. */
    fun AppCompatActivity.pageOpens(url: String): Boolean = webView.pageOpens(url)

    /** The page asks to log in and the OAuth sign-in page signs a new user in. */
    fun MainActivity.signInWithOAuth() {
        page.login()
        val (signIn, request) = startedSignIn()
        val authorize = StandIns.request("GET", shadowOf(signIn.webView).lastLoadedUrl)
        signIn.pageOpens(authorize.location!!)
        finishSignIn(signIn, request)
    }

    /** The activity [from] started last, created from the intent it was started with. */
    fun <T : AppCompatActivity> started(from: AppCompatActivity, type: Class<T>): T {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "nothing started" }
        check(intent.component?.className == type.name) { "started $intent" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The main page's link to the user's account. */
    fun MainActivity.openMyAccount(): MyAccountActivity {
        check(pageOpens("https://app.example/account"))
        return started(this, MyAccountActivity::class.java)
    }

    /** The account page's link to the app settings. */
    fun MyAccountActivity.openBiometricSettings(): BiometricSettingsActivity {
        check(pageOpens("https://myaccount.accounts.example/account/settings"))
        return started(this, BiometricSettingsActivity::class.java)
    }
}
