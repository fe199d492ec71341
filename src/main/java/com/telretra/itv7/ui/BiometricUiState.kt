/*
 * Carries one snapshot of the biometric settings screen; unset fields fall back to hidden
 * progress, switch off, no required action and no dialog.
 */
package com.telretra.itv7.ui

import android.view.View

data class BiometricUiState(
    val progressVisibility: Int = View.GONE,
    val switchIsOn: Boolean = false,
    val requiredAction: RequiredAction? = null,
    val dialogTitleId: Int? = null,
    val dialogMessageId: Int? = null
) {
    enum class RequiredAction {
        AUTHENTICATE_USER,
        NAVIGATE_TO_ENABLE_BIOMETRICS_IN_SETTINGS,
        SHOW_NOTIFICATION,
        REMOVE_QUICK_LOGIN
    }
}
