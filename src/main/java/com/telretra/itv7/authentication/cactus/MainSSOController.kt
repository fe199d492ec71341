package com.telretra.itv7.authentication.cactus

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import com.telretra.itv7.analytics.AnalyticsLogger
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier
import com.telretra.itv7.authentication.EnableBiometricResult
import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService
import com.telretra.itv7.authentication.cactus.transfers.isCrossSellLink
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.utility.ITV7Logger
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The AuthController for users migrated to SSO. Tokens come from the SSO token store, and a
 * registered quick login stands in for the long-lived session of the OAuth flow.
 */
class MainSSOController(
    application: Application,
    private val ssoTokenLocalDataStore: SSOTokenLocalDataStore,
    private val ssoQuickLogin: SSOQuickLogin,
    private val cookieHelper: CookieHelper,
    private val biometricsOSRequirementVerifier: BiometricsOSRequirementVerifier,
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
    userStore: SharedPreferences,
    private val oneTimeTokenService: SSOOneTimeTokenService
) : AuthController {

    companion object {
        private val LOG_TAG = MainSSOController::class.java.simpleName
    }

    private var isAuthenticating = false
    private var isAuthenticatingListener: ((Boolean) -> Unit)? = null
    private var navigationEventListener: ((NavigationEvent) -> Unit)? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ITV7Logger.w(LOG_TAG, "Something went wrong while trying to authenticate user", throwable = exception)
    }

    private fun setAuthenticating(authenticating: Boolean) {
        isAuthenticating = authenticating
        isAuthenticatingListener?.invoke(isAuthenticating)
    }

    override fun setNavigationEventListener(listener: (NavigationEvent) -> Unit) {
        navigationEventListener = listener
    }

    override fun setIsAuthenticatingListener(listener: (Boolean) -> Unit) {
        isAuthenticatingListener = listener
    }

    private fun postNavigationEvent(navigationEvent: NavigationEvent) {
        navigationEventListener?.invoke(navigationEvent)
    }

    private fun canUseQuickLogin(): Boolean =
        biometricsOSRequirementVerifier.isRequirementMet() && ssoQuickLogin.hasStoredQuickLoginRegisteredOnRemote()

    override fun onHomePageLoaded(coroutineScope: CoroutineScope) {
        // If a quick login can be used, try biometric login without forcing redirect
        if (canUseQuickLogin()) onLoginRequested()
    }

    override fun onLoginRequested() {
        ITV7Logger.i(LOG_TAG, "[sso] on login requested, can use quick login : " + canUseQuickLogin())
        // While a quick login is in progress, no further prompt or navigation is started.
        if (isAuthenticating) return
        if (canUseQuickLogin()) {
            postNavigationEvent(NavigationEvent.BiometricPrompt(false))
        } else {
            postNavigationEvent(NavigationEvent.Auth(false))
        }
    }

    // region ================= Logout =================

    override fun onLogoutRequested(isHardLogout: Boolean, coroutineScope: CoroutineScope) {
        coroutineScope.launch(exceptionHandler) {
            AnalyticsLogger().setUserLoggedOut()
            ITV7Logger.i(LOG_TAG, "[sso] Logout, is hard logout $isHardLogout")

            // Read before the local state is cleared, because the revocation still needs them.
            val quickLogin = ssoQuickLogin.loadFromDisc()
            val productToken = ssoTokenLocalDataStore.loadProductToken()

            // Local data is cleared before revocation, so a failing revoke call still leaves the
            // user logged out locally. A soft logout keeps the quick login and the migration status.
            ssoTokenLocalDataStore.clearTokenSet()
            cookieHelper.clearAllCookiesExceptUrl("https://app.example")

            if (isHardLogout) {
                ssoQuickLogin.clearFromDisc()
                ssoRemoteMigrationStatus.clear()
                if (quickLogin != null && productToken != null) {
                    ssoQuickLogin.revokeOnServer(quickLogin.pinHash, quickLogin.udi, productToken)
                }
            }
        }
    }
    // endregion

    // region ================= Biometrics =================

    override fun onBiometricAuthSuccess(isLegacyAuthFlow: Boolean, coroutineScope: CoroutineScope) {
        ITV7Logger.i(LOG_TAG, "[sso] On biometric auth success!")
        refreshToken(coroutineScope)
    }

    override fun onBiometricAuthFailure() {
        ITV7Logger.w(LOG_TAG, "[sso] On biometric auth failure!")
    }

    override fun onBiometricAuthError(errorCode: Int, errString: String, coroutineScope: CoroutineScope) {
        ITV7Logger.w(LOG_TAG, "[sso] On biometric auth error!")
        postNavigationEvent(NavigationEvent.BiometricPromptCancel)
    }

    override fun onBiometricAuthManual() {
        ITV7Logger.i(LOG_TAG, "[sso] On biometric auth manual sign in!")
        postNavigationEvent(NavigationEvent.Auth(true))
    }

    /**
     * Offered only when biometrics are usable, a product token is stored and no quick login is
     * registered yet. A yes registers a new quick login on the server.
     */
    override fun beginEnableBiometricFlow(coroutineScope: CoroutineScope) {
        if (!biometricsOSRequirementVerifier.isRequirementMet() || ssoQuickLogin.hasStoredQuickLoginRegisteredOnRemote()) return
        val productToken = ssoTokenLocalDataStore.loadProductToken() ?: return

        postNavigationEvent(NavigationEvent.EnableBiometricPrompt(
            onPositive = {
                coroutineScope.launch(exceptionHandler) {
                    val result = if (registerQuickLogin(productToken)) EnableBiometricResult.POSITIVE else EnableBiometricResult.ERROR
                    postNavigationEvent(NavigationEvent.EnableBiometricPromptResult(result))
                }
            },
            onNegative = {
                postNavigationEvent(NavigationEvent.EnableBiometricPromptResult(EnableBiometricResult.NEGATIVE))
            }
        ))
    }

    /**
     * The quick login is saved only after the server accepted it.
     */
    private suspend fun registerQuickLogin(productToken: String): Boolean {
        val quickLogin = ssoQuickLogin.create()
        val registered = try {
            ssoQuickLogin.registerOnServer(quickLogin.pinHash, quickLogin.udi, productToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ITV7Logger.w(LOG_TAG, "[sso] Error registering quick login", throwable = e)
            false
        }
        if (registered) ssoQuickLogin.saveToDisc(quickLogin)
        return registered
    }
    // endregion

    // region ================= Token Access =================

    /**
     * The stored tokens in the form of the data the SSO page hands over at sign-in, or
     * MainOAuthController.TOKEN_ERROR when no product token is stored.
     */
    override suspend fun getToken(): String? {
        val productToken = ssoTokenLocalDataStore.loadProductToken() ?: return MainOAuthController.TOKEN_ERROR
        return Gson().toJson(Data(Token(productToken, ssoTokenLocalDataStore.loadMainSessionToken(), true)))
    }

    override fun refreshToken(coroutineScope: CoroutineScope) {
        // When web requests refresh token, lets show a loading view to the user
        setAuthenticating(true)
        coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
            val success = quickLogin()
            setAuthenticating(false)
            if (success) {
                ITV7Logger.i(LOG_TAG, "[sso] Success logging in with quick login!")
                postNavigationEvent(NavigationEvent.Home)
            } else {
                ITV7Logger.i(LOG_TAG, "[sso] Quick login not possible, asking for sign in")
                postNavigationEvent(NavigationEvent.Auth(false))
            }
        }.invokeOnCompletion { if (it != null) setAuthenticating(false) }
    }

    /**
     * Logs in again with the stored quick login and saves the new tokens. False when no quick
     * login is stored or the server gives no product token.
     */
    private suspend fun quickLogin(): Boolean {
        val quickLogin = ssoQuickLogin.loadFromDisc() ?: return false
        val response = try {
            ssoQuickLogin.refreshTokens(quickLogin.pinHash, quickLogin.udi)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ITV7Logger.w(LOG_TAG, "[sso] Error logging in with quick login", throwable = e)
            null
        }
        val productToken = response?.productToken ?: return false
        ssoTokenLocalDataStore.saveTokenSet(response.mainSessionToken, productToken)
        return true
    }

    /**
     * Cross-sell links get a one-time token, added as the oneTimeToken query parameter; other
     * links, and cross-sell links whose token could not be had, open unchanged.
     */
    override fun onProductLinkRequest(url: String, coroutineScope: CoroutineScope) {
        coroutineScope.launch(exceptionHandler) {
            val oneTimeToken = if (isCrossSellLink(url)) oneTimeToken() else null
            val link = oneTimeToken?.let { Uri.parse(url).buildUpon().appendQueryParameter("oneTimeToken", it).build().toString() } ?: url
            postNavigationEvent(NavigationEvent.ExternalUrl(link))
        }
    }

    /**
     * The session cookie is the one MyAccountActivity gives identity SSO: the main session token,
     * else the product token.
     */
    private suspend fun oneTimeToken(): String? {
        val cookie = ssoTokenLocalDataStore.loadMainSessionToken()?.let { "ssoid=$it" }
            ?: ssoTokenLocalDataStore.loadProductToken()?.let { "lSsoToken=$it; ptls=true" }
            ?: return null
        return try {
            oneTimeTokenService.oneTimeToken(cookie).body()?.oneTimeToken
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ITV7Logger.w(LOG_TAG, "Failed getting one time token", throwable = e)
            null
        }
    }

    // endregion
}
