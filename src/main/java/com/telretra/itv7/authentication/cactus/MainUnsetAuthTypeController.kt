/*
 * Handles authentication while no auth type is set. Login and token refresh both post a non-manual
 * Auth event, and product links post ExternalUrl. Every other callback does nothing. Events reach
 * the UI only through the listener stored by setNavigationEventListener, so any event posted
 * before that listener is set is dropped.
 */
package com.telretra.itv7.authentication.cactus

import kotlinx.coroutines.CoroutineScope

class MainUnsetAuthTypeController: AuthController {
    /**
     * Holds only the latest listener, since each set call replaces the previous one.
     */
    private var navigationEventListener: ((NavigationEvent) -> Unit)? = null

    override fun setNavigationEventListener(listener: (NavigationEvent) -> Unit) {
        navigationEventListener = listener
    }

    override fun setIsAuthenticatingListener(listener: (Boolean) -> Unit) {
        // no-op
    }

    override fun onLoginRequested() {
        postNavigationEvent(NavigationEvent.Auth(isManual = false))
    }

    override fun onLogoutRequested(isHardLogout: Boolean, coroutineScope: CoroutineScope) {
        // no-op
    }

    /**
     * Returns a fixed non-null string rather than fetching a token, so callers never get null
     * here.
     */
    override suspend fun getToken(): String? = "error"

    /**
     * The scope is unused. A refresh with no auth type sends the user to the auth flow instead.
     */
    override fun refreshToken(coroutineScope: CoroutineScope) {
        postNavigationEvent(NavigationEvent.Auth(isManual = false))
    }

    override fun onProductLinkRequest(url: String, coroutineScope: CoroutineScope) {
        postNavigationEvent(NavigationEvent.ExternalUrl(url = url))
    }

    override fun onHomePageLoaded(coroutineScope: CoroutineScope) {
        // no-op
    }

    override fun onBiometricAuthSuccess(
        isLegacyAuthFlow: Boolean,
        coroutineScope: CoroutineScope
    ) {
        // no-op
    }

    override fun onBiometricAuthError(
        errorCode: Int,
        errString: String,
        coroutineScope: CoroutineScope
    ) {
        // no-op
    }

    override fun onBiometricAuthFailure() {
        // no-op
    }

    override fun onBiometricAuthManual() {
        // no-op
    }

    override fun beginEnableBiometricFlow(coroutineScope: CoroutineScope) {
        // no-op
    }

    private fun postNavigationEvent(navigationEvent: NavigationEvent) {
        navigationEventListener?.invoke(navigationEvent)
    }

}
