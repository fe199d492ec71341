package com.telretra.itv7.ui

import androidx.biometric.BiometricManager
import com.telretra.itv7.R

/**
 * Maps the switch position and a BiometricManager status code to the next UI state, keeping no
 * state of its own. Every result leaves switchIsOn false and progress GONE.
 */
class BiometricSettingsStateMachine {

    companion object {

        // SSOQuickLogin state machine
        fun calculateNext(switchIsOn: Boolean, biometricStatus: Int): BiometricUiState {

            // Turning off never checks the biometric status, so it works even on devices without
            // biometrics.
            if (!switchIsOn) {
                // the user is TURNING OFF the switch
                return BiometricUiState(requiredAction = BiometricUiState.RequiredAction.REMOVE_QUICK_LOGIN)
            }

            // the user is switching on, so the biometric status of the device decides
            // whether the user is asked to authenticate or is shown why it is not possible

            return when (biometricStatus) {
                // Only this status, STATUS_UNKNOWN and NONE_ENROLLED use the action-required
                // title. Every other status becomes a negative-outcome notification.
                BiometricManager.BIOMETRIC_SUCCESS ->
                    // The user has a candidate biometric i/p (fingerprint, iris)
                    // registered on the device.
                    // Note, this implementation always triggers a biometric authentication
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.AUTHENTICATE_USER,
                        dialogTitleId = R.string.biometric_title_action_required,
                        dialogMessageId = R.string.biometric_cta_authenticate
                    )

                BiometricManager.BIOMETRIC_STATUS_UNKNOWN ->
                    // An unknown status still lets the user try to authenticate
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.AUTHENTICATE_USER,
                        dialogTitleId = R.string.biometric_title_action_required,
                        dialogMessageId = R.string.biometric_cta_authenticate
                    )
                // Uses the temporary-failure message because the hardware may become available
                // later.
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
                        dialogTitleId = R.string.biometric_title_negative_outcome,
                        dialogMessageId = R.string.biometric_temp_failed_to_enable_biometrics
                    )
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
                        dialogTitleId = R.string.biometric_title_negative_outcome,
                        dialogMessageId = R.string.biometric_os_update_required
                    )
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    // The user has to enrol a biometric in the device settings first
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.NAVIGATE_TO_ENABLE_BIOMETRICS_IN_SETTINGS,
                        dialogTitleId = R.string.biometric_title_action_required,
                        dialogMessageId = R.string.biometric_cta_modify_settings
                    )
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
                        dialogTitleId = R.string.biometric_title_negative_outcome,
                        dialogMessageId = R.string.biometric_no_hardware_available
                    )
                // Shares the OS-update message with SECURITY_UPDATE_REQUIRED.
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED ->
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
                        dialogTitleId = R.string.biometric_title_negative_outcome,
                        dialogMessageId = R.string.biometric_os_update_required
                    )
                else ->
                    BiometricUiState(
                        requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
                        dialogTitleId = R.string.biometric_title_negative_outcome,
                        dialogMessageId = R.string.biometric_unknown_state
                    )
            }
        }
    }
}
