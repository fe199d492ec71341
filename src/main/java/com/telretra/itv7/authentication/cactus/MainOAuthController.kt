/*
 * Decides which NavigationEvent to post to one listener, based on biometric support, stored
 * credentials and whether the app has launched before. It also runs token refresh, legacy
 * transfer-token login, logout and product-link generation in coroutines on scopes the caller
 * passes in. Login starts at onLoginRequested or onHomePageLoaded, which post a biometric prompt
 * event. The UI then reports back through onBiometricAuthSuccess, which leads to either legacy
 * login or a secured-session refresh. A failed refresh first tries account auto-migration; if that
 * also fails, it does a hard logout and posts Auth. The isAuthenticating flag and both listeners
 * are shared by all flows, and events posted before a listener is set are dropped.
 */
package com.telretra.itv7.authentication.cactus

import com.telretra.itv7.analytics.AnalyticsLogger
import com.telretra.itv7.application.ApplicationSettings
import com.telretra.itv7.domain.ParameterizedUseCase
import com.telretra.itv7.domain.Result
import com.telretra.itv7.domain.UseCase
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainOAuthController(
    private val applicationSettings: ApplicationSettings,
    private val getTransferTokenUseCase: UseCase<String?>,
    private val refreshTokenUseCase: ParameterizedUseCase<Boolean, Unit>,
    private val signOutUseCase: ParameterizedUseCase<Boolean, Unit>,
    private val getProductTransferLinkUseCase: ParameterizedUseCase<String, String>,
    private val getTokenSetUseCase: UseCase<String>,
    private val biometricsOSRequirementVerifier: RequirementVerifier,
    private val legacyCredentialsRequirementVerifier: RequirementVerifier,
    private val userSecuredSessionVerifier: RequirementVerifier,
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
    private val ssoTokenLocalDataStore: SSOTokenLocalDataStore,
    private val ssoQuickLogin: SSOQuickLogin
) : AuthController {

    companion object {
        /**
         * Public so callers of getToken can compare the returned value against it, because a token
         * read error is returned as this string rather than thrown.
         */
        const val TOKEN_ERROR = "error"
        private val LOG_TAG = MainOAuthController::class.java.simpleName
    }

    /**
     * Written only through setAuthenticating during the two refresh flows; while it is true,
     * tryBiometricLogin returns early and posts nothing.
     */
    private var isAuthenticating = false
    /**
     * Each listener slot holds one callback: calling the setter again replaces the previous one,
     * and while a slot is null its events are silently skipped.
     */
    private var isAuthenticatingListener: ((Boolean) -> Unit)? = null
    private var navigationEventListener: ((NavigationEvent) -> Unit)? = null

    /**
     * Exceptions from coroutines launched with this handler are only logged, and no navigation
     * follows.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ITV7Logger.w(LOG_TAG, "Something went wrong while trying to authenticate user", throwable = exception)
    }

    /**
     * Stores the flag before notifying, so a listener that reads controller state sees the new
     * value.
     */
    private fun setAuthenticating(authenticating: Boolean) {
        isAuthenticating = authenticating
        isAuthenticatingListener?.invoke(isAuthenticating)
    }

    private fun canUseBiometrics(): Boolean {
        return biometricsOSRequirementVerifier.isRequirementMet()
    }

    /**
     * Reads the old flag and always sets it to true as a side effect, so only the first call
     * returns true: with the flag false, the setting becomes true and the method returns !false =
     * true; every later call returns false.
     */
    private fun isFirstAppLaunch(): Boolean {
        return !applicationSettings.hasAppLaunchedBefore.also {
            applicationSettings.hasAppLaunchedBefore = true
        }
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

    /**
     * Uses the default isFirstAppLaunch = false, so only the secured-session check runs, and
     * shouldRedirectToSignInPage = false means nothing is posted when no session is stored.
     */
    override fun onHomePageLoaded(coroutineScope: CoroutineScope) {
        // If canUseBiometrics, try biometric Login without forcing redirect
        if (canUseBiometrics()) {
            tryBiometricLogin(shouldRedirectToSignInPage = false)
        }
    }

    override fun onLoginRequested() {
        ITV7Logger.i(LOG_TAG, "[main] on login requested, can use biometrics : " + canUseBiometrics())
        // If user can use biometrics, open the bio metric prompt first time he launches the app or force prompt redirect to Auth page
        if (canUseBiometrics()) {
            // isFirstAppLaunch() is evaluated here, so the first-launch flag is consumed only when
            // biometrics are usable.
            tryBiometricLogin(isFirstAppLaunch(), true)
        } else {
            postNavigationEvent(NavigationEvent.Auth(false))
        }
    }

    /**
     * On success the transfer token travels inside the Auth event; on error only a hard logout
     * runs and no navigation event is posted from this coroutine.
     */
    private fun tryLegacyLogin(coroutineScope: CoroutineScope) {
        coroutineScope.launch(exceptionHandler) {
            when (val resp = getTransferTokenUseCase.invoke()) {
                is Result.Error -> {
                    ITV7Logger.w(LOG_TAG, "[auth] Error getting transfer token", throwable = resp.exception)
                    // This is a hard logout because it errored on getting the transferToken, rather than the user legitimately signing out
                    internalLogout(isHardLogout = true)
                }
                is Result.Success -> {
                    ITV7Logger.w(LOG_TAG, "[auth] Success getting transfer token")
                    postNavigationEvent(NavigationEvent.Auth(false, resp.data))
                }
            }
        }
    }

    // region ================= Logout =================

    override fun onLogoutRequested(isHardLogout: Boolean, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            internalLogout(isHardLogout)
        }
    }

    /**
     * The signOutUseCase result is not inspected. A hard logout also clears the remote migration
     * status before signing out, while a soft logout leaves it in place.
     */
    private suspend fun internalLogout(isHardLogout: Boolean) {
        AnalyticsLogger().setUserLoggedOut()
        ITV7Logger.i(LOG_TAG, "[auth] Logout, is hard logout $isHardLogout")

        when (isHardLogout) {
            true -> {
                ssoRemoteMigrationStatus.clear()
                signOutUseCase.invoke(true)
            }
            false -> {
                signOutUseCase.invoke(false)
            }
        }
    }
    // endregion

    // region ================= Biometrics =================
    private fun tryLegacyBiometricPrompt() {
        ITV7Logger.i(LOG_TAG, "[auth] Legacy credentials are available, showing biometric prompt...")
        return postNavigationEvent(NavigationEvent.BiometricPrompt(true))
    }

    private fun tryBiometricPrompt() {
        ITV7Logger.i(LOG_TAG, "[auth] Biometric capability : " + biometricsOSRequirementVerifier.isRequirementMet() + "!")
        ITV7Logger.i(LOG_TAG, "[auth] User has secured session stored : " + userSecuredSessionVerifier.isRequirementMet() + "!")
        postNavigationEvent(NavigationEvent.BiometricPrompt(false))
    }

    /**
     * Chooses the credential check by launch state: the first launch looks for legacy credentials,
     * later launches look for a stored secured session.
     */
    private fun tryBiometricLogin(isFirstAppLaunch: Boolean = false, shouldRedirectToSignInPage: Boolean) {
        ITV7Logger.i(LOG_TAG, "[auth] Try Biometric login")
        if (isAuthenticating.also { ITV7Logger.i(LOG_TAG, "[auth] Authenticating :" + it) }) return

        ITV7Logger.i(LOG_TAG, "[auth] Is first application app launch :" + isFirstAppLaunch)

        if (isFirstAppLaunch) {
            tryBiometricLoginOnFirstLaunch(shouldRedirectToSignInPage)
        } else {
            tryBiometricOnSubsequentAppLaunch(shouldRedirectToSignInPage)
        }
    }

    /**
     * Redirects to Auth only when the caller asked for it, so the silent home-page check does
     * nothing when no session exists.
     */
    private fun tryBiometricOnSubsequentAppLaunch(shouldRedirectToSignInPage: Boolean) {
        if (userSecuredSessionVerifier.isRequirementMet()) {
            tryBiometricPrompt()
        } else {
            ITV7Logger.w(LOG_TAG, "Skip biometric prompt, biometrics enabled but no long lived credentials stored, shouldRedirectToSignInPage : $shouldRedirectToSignInPage")
            if (shouldRedirectToSignInPage) {
                postNavigationEvent(NavigationEvent.Auth(false))
            }
        }
    }

    private fun tryBiometricLoginOnFirstLaunch(shouldRedirectToSignInPage: Boolean) {
        if (legacyCredentialsRequirementVerifier.isRequirementMet()) {
            tryLegacyBiometricPrompt()
        } else {
            ITV7Logger.w(LOG_TAG, "Skip biometric prompt, biometrics enabled but no legacy credentials stored, shouldRedirectToSignInPage : $shouldRedirectToSignInPage")
            if (shouldRedirectToSignInPage) {
                postNavigationEvent(NavigationEvent.Auth(false))
            }
        }
    }

    /**
     * The legacy flag comes from whichever prompt was shown: BiometricPrompt(true) is posted only
     * for legacy credentials on first launch.
     */
    override fun onBiometricAuthSuccess(isLegacyAuthFlow: Boolean, coroutineScope: CoroutineScope) {
        ITV7Logger.i(LOG_TAG, "[auth] On biometric auth success! Is legacy flow : " + isLegacyAuthFlow)
        if (isLegacyAuthFlow) {
            tryLegacyLogin(coroutineScope)
        } else {
            refreshTokenUsingSecuredSession(coroutineScope)
        }
    }

    override fun onBiometricAuthFailure() {
        ITV7Logger.w(LOG_TAG, "[auth] On biometric auth failure!")
    }

    /**
     * Every error code and message maps to the same cancel event.
     */
    override fun onBiometricAuthError(errorCode: Int, errString: String, coroutineScope: CoroutineScope) {
        ITV7Logger.w(LOG_TAG, "[auth] On biometric auth error!")
        postNavigationEvent(NavigationEvent.BiometricPromptCancel)
    }

    /**
     * Auth(true) is posted only here; the other Auth events in this class are posted with false.
     */
    override fun onBiometricAuthManual() {
        ITV7Logger.i(LOG_TAG, "[auth] On biometric auth manual sign in!")
        postNavigationEvent(NavigationEvent.Auth(true))
    }

    override fun beginEnableBiometricFlow(coroutineScope: CoroutineScope) {}
    // endregion

    // region ================= Token Access =================

    override suspend fun getToken(): String {
        // The labelled returns leave only the run block, so its value becomes the method result;
        // an Error becomes TOKEN_ERROR instead of an exception.
        return run {
            when (val result = getTokenSetUseCase.invoke()) {
                is Result.Success -> return@run result.data
                is Result.Error -> {
                    ITV7Logger.i(LOG_TAG, "[main] on error reading token set}")
                    return@run TOKEN_ERROR
                }
            }
        }
    }

    /**
     * Notifies the listener directly without setting isAuthenticating, so tryBiometricLogin's
     * guard is not engaged during a web-requested refresh. The work runs on Dispatchers.IO, so the
     * listener callbacks from internalRefreshToken come from that dispatcher.
     */
    override fun refreshToken(coroutineScope: CoroutineScope) {
        // When web requests refresh token, lets show a loading view to the user
        isAuthenticatingListener?.invoke(true)
        coroutineScope.launch(Dispatchers.IO) {
            internalRefreshToken()
        }
    }

    /**
     * Trace: Success posts Home; an Error for a migrated account also posts Home; any other Error
     * does a hard logout and then falls through to Auth(false). invokeOnCompletion clears the flag
     * when the coroutine ends with a throwable, because exceptionHandler only logs.
     */
    private fun refreshTokenUsingSecuredSession(coroutineScope: CoroutineScope) {
        setAuthenticating(true)

        coroutineScope.launch(exceptionHandler) {
            when (val result = refreshTokenUseCase.invoke(true)) {
                is Result.Success -> {
                    setAuthenticating(false)
                    return@launch postNavigationEvent(NavigationEvent.Home)
                }
                is Result.Error -> when (hasUserBeenMigrated(result)) {
                    // Clears the flag after posting Home, the reverse of the Success branch.
                    true -> return@launch postNavigationEvent(NavigationEvent.Home).also {
                        setAuthenticating(false)
                    }
                    false -> {
                        internalLogout(isHardLogout = true)
                    }
                }
            }
            // Reached only after the non-migrated error branch, so the user lands on sign-in after
            // the hard logout.
            postNavigationEvent(NavigationEvent.Auth(false))
            setAuthenticating(false)
        }.invokeOnCompletion { if (it != null) setAuthenticating(false) }
    }

    /**
     * On an unmigrated error it prefers a biometric prompt when both biometrics and a secured
     * session are available. Otherwise it does a hard logout and posts Auth(false); Success posts
     * Home only.
     */
    private suspend fun internalRefreshToken() {
        when (val result = refreshTokenUseCase.invoke(true)) {
            is Result.Success -> {
                setAuthenticating(false)
                ITV7Logger.i(LOG_TAG, "[auth] Success refreshing access token!")
                return postNavigationEvent(NavigationEvent.Home)
            }
            is Result.Error -> {
                // Migration runs before the flag is cleared, so the authenticating state covers
                // the migration attempt.
                val hasBeenMigrated = hasUserBeenMigrated(result)
                setAuthenticating(false)
                if (hasBeenMigrated) {
                    return postNavigationEvent(NavigationEvent.Home)
                }

                ITV7Logger.i(LOG_TAG, "[auth] Error refreshing access token!")

                // check if biometric prompt can be presented
                if (biometricsOSRequirementVerifier.isRequirementMet() && userSecuredSessionVerifier.isRequirementMet()) {
                    // The early return skips both the logout and the Auth event; the prompt's
                    // success comes back through onBiometricAuthSuccess and starts a
                    // secured-session refresh.
                    tryBiometricPrompt()
                    return
                } else {
                    ITV7Logger.w(LOG_TAG, "[auth] Biometric prompt not possible!")
                }

                internalLogout(isHardLogout = true)
            }
        }
        postNavigationEvent(NavigationEvent.Auth(false))
    }

    private suspend fun hasUserBeenMigrated(resp: Result.Error): Boolean {
        // All three values must be present and the migrated flag true; otherwise no migration is
        // attempted and the error is treated as unrecovered.
        val (isMigrated, productToken, mainSsoToken) = SSOAutoMigrationController.errorDueToUserAccountMigrated(resp.exception)
        if (!isMigrated || productToken == null || mainSsoToken == null) {
            return false
        }

        // A new migration controller is built on each call, sharing this controller's migration
        // status, token store and quick-login dependencies.
        val autoMigrationController = SSOAutoMigrationController(
            ssoRemoteMigrationStatus = ssoRemoteMigrationStatus,
            ssoTokenLocalDataStore = ssoTokenLocalDataStore,
            ssoQuickLogin = ssoQuickLogin
        )

        return autoMigrationController.attemptAutoMigration(
            productToken = productToken,
            mainSsoToken = mainSsoToken
        )
    }

    /**
     * On success the generated link is posted only if a navigation listener is set. On error the
     * original url is posted instead, so the user is still sent somewhere.
     */
    override fun onProductLinkRequest(url: String, coroutineScope: CoroutineScope) {
        coroutineScope.launch(exceptionHandler) {
            when (val resp = getProductTransferLinkUseCase.invoke(url)) {
                is Result.Success -> {
                    ITV7Logger.i(LOG_TAG, "Success generating product link transfer")
                    if (navigationEventListener != null) {
                        return@launch postNavigationEvent(NavigationEvent.ExternalUrl(resp.data))
                    }
                }
                is Result.Error -> {
                    ITV7Logger.i(LOG_TAG, "Failed generating product link transfer")
                    return@launch postNavigationEvent(NavigationEvent.ExternalUrl(url))
                }
            }
        }
    }

    // endregion
}
