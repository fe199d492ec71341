/*
 * Defines the closed set of navigation events that an AuthController posts to its UI listener, so
 * a when over NavigationEvent can be exhaustive. Objects carry no data. Data classes carry what
 * the screen needs, and some carry callbacks for the UI to invoke on the user's choice.
 */
package com.telretra.itv7.authentication.cactus

import com.telretra.itv7.authentication.EnableBiometricResult
import com.telretra.itv7.data.banner.UpgradeBanner

sealed class NavigationEvent {
    data object CloseApp : NavigationEvent()
    data object Home : NavigationEvent()
    data object BiometricPromptCancel : NavigationEvent()
    /**
     * transferToken defaults to null, so the Auth(isManual = false) posted by
     * MainUnsetAuthTypeController carries no token.
     */
    data class Auth(
        val isManual: Boolean,
        val transferToken: String? = null
    ) : NavigationEvent()
    data class BiometricPrompt(val isLegacy: Boolean) : NavigationEvent()
    data class EnableBiometricPrompt(val onPositive: () -> Unit, val onNegative: () -> Unit) : NavigationEvent()
    data class EnableBiometricPromptResult(val result: EnableBiometricResult) : NavigationEvent()
    data class ForceUpdate(val upgradeBanner: UpgradeBanner?) : NavigationEvent()
    data class ExternalUrl(val url: String) : NavigationEvent()
    data class RaiseDialog(
        val title: String,
        val message: String,
        val onDialogDismissedListener: () -> Unit,
    ) : NavigationEvent()
    data class Banner(
        val title: String?,
        val body: String?
    ) : NavigationEvent()

    /**
     * Holds integer IDs rather than text, unlike RaiseDialog and Banner, which carry strings.
     */
    data class SessionExpired(val titleId: Int, val messageId: Int) : NavigationEvent()
}
