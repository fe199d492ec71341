/*
 * Sets the contract an authentication strategy offers the UI. The UI registers listeners for
 * navigation events and for the authenticating state, then forwards login, logout, link and
 * biometric callbacks. Methods that may do asynchronous work take the caller's CoroutineScope.
 */
package com.telretra.itv7.authentication.cactus

import kotlinx.coroutines.CoroutineScope

interface AuthController {
    fun setNavigationEventListener(listener: (NavigationEvent) -> Unit)
    fun setIsAuthenticatingListener(listener: (Boolean) -> Unit)

    /**
     * Suspends, so it must be called from a coroutine, and it may return null.
     */
    suspend fun getToken(): String?
    fun refreshToken(coroutineScope: CoroutineScope)
    fun onLoginRequested()
    fun onLogoutRequested(
        isHardLogout: Boolean,
        coroutineScope: CoroutineScope
    )
    fun onProductLinkRequest(
        url: String,
        coroutineScope: CoroutineScope
    )
    fun onHomePageLoaded(coroutineScope: CoroutineScope)
    fun onBiometricAuthSuccess(
        isLegacyAuthFlow: Boolean,
        coroutineScope: CoroutineScope
    )
    fun onBiometricAuthError(
        errorCode: Int,
        errString: String,
        coroutineScope: CoroutineScope
    )
    fun onBiometricAuthFailure()
    fun onBiometricAuthManual()
    fun beginEnableBiometricFlow(coroutineScope: CoroutineScope)
}
