package com.telretra.itv7.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telretra.itv7.R
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier
import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each state change replaces the whole BiometricUiState, so fields not set in the new value fall
 * back to their defaults.
 */
class BiometricSettingsViewModel @Inject constructor(
    private val biometricsOSRequirementVerifier: BiometricsOSRequirementVerifier,
    private val ssoQuickLogin: SSOQuickLogin,
    private val ssoTokenLocalDataStore: SSOTokenLocalDataStore,
) : ViewModel() {

    private val _BiometricUiState = MutableLiveData<BiometricUiState>()
    val biometricUiState: LiveData<BiometricUiState> = _BiometricUiState

    /**
     * The observer fires on every app foreground while this ViewModel exists. It also fires once
     * on registration if the app is already started.
     */
    private val foregroundObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            updateSwitchState()
        }
    }

    init {
        // Refresh the switch state each time the app comes to the foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        super.onCleared()
    }

    /**
     *  Sets the switch according to whether a quick login is registered on the remote server.
     */
    private fun updateSwitchState() {
        // Any pending dialog or action is cleared here, since those fields take their defaults.
        _BiometricUiState.value = BiometricUiState(
            switchIsOn = ssoQuickLogin.hasStoredQuickLoginRegisteredOnRemote()
        )
    }

    fun handleSwitchOnClick(switchIsOn: Boolean) {
        val state = BiometricSettingsStateMachine.calculateNext(
            switchIsOn,
            biometricsOSRequirementVerifier.biometricStatus()
        )
        _BiometricUiState.value = state
    }

    fun userPassedBiometricCheck() {
        // viewModelScope runs on the main thread, which setting LiveData.value requires.
        viewModelScope.launch {
            // Set the 'now doing work' UI state, then do it
            // This notifies the view and lets it show progress
            _BiometricUiState.value = BiometricUiState(progressVisibility = View.VISIBLE)
            // Wipe out pre-existing state
            resetQuickLogin()
            // Create a new quick login and register it on the remote server
            val quickLoginSucceeded = enableQuickLogin()
            // The final state is fed back to the UI
            val (title, message, action) = if (quickLoginSucceeded) {
                Triple(
                    R.string.biometric_title_positive_outcome,
                    R.string.biometric_register_quick_login_with_server_success,
                    BiometricUiState.RequiredAction.SHOW_NOTIFICATION
                )
            } else {
                Triple(
                    R.string.biometric_title_negative_outcome,
                    R.string.biometric_register_quick_login_with_server_failed,
                    BiometricUiState.RequiredAction.SHOW_NOTIFICATION
                )
            }
            // This notifies the view and lets it remove progress
            _BiometricUiState.value = BiometricUiState(
                progressVisibility = View.GONE,
                switchIsOn = quickLoginSucceeded,
                requiredAction = action,
                dialogTitleId = title,
                dialogMessageId = message,
            )
        }
    }

    /**
     *  Called when the biometric check did not succeed.
     */
    fun userFailedBiometricCheck() {
        resetQuickLogin()
        _BiometricUiState.value = BiometricUiState(
            requiredAction = BiometricUiState.RequiredAction.SHOW_NOTIFICATION,
            dialogTitleId = R.string.biometric_title_negative_outcome,
            dialogMessageId = R.string.biometric_temp_failed_to_enable_biometrics
        )
    }

    /**
     *  Clears any stored quick login and revokes it on the server.
     */
    fun resetQuickLogin() {
        // Reset any existing state
        val existingQuickLogin = ssoQuickLogin.loadFromDisc()
        // The local quick login is always cleared when present. Server revocation also needs a
        // stored product token.
        if (existingQuickLogin != null) {
            ssoQuickLogin.clearFromDisc()
            val existingProductTokenResult = ssoTokenLocalDataStore.loadProductToken()
            // The revocation is not awaited and runs outside viewModelScope. It outlives the
            // ViewModel and may finish after a new quick login is registered.
            if (existingProductTokenResult != null) {
                // Revoke the quick login on the server in the background
                CoroutineScope(Dispatchers.Default).launch {
                    ssoQuickLogin.revokeOnServer(
                        existingQuickLogin.pinHash,
                        existingQuickLogin.udi,
                        existingProductTokenResult
                    )
                }
            }
        }
    }

    /**
     * @return - true if token registered on remote server successfully, otherwise false
     */
    private suspend fun enableQuickLogin(): Boolean {
        // productToken!! below throws when no product token is stored.
        val productToken = ssoTokenLocalDataStore.loadProductToken()
        val quickLogin = ssoQuickLogin.create()
        // If registration fails, the saved quick login stays on disc until the next
        // resetQuickLogin clears it.
        ssoQuickLogin.saveToDisc(quickLogin) // Persisted BEFORE the server call
        return ssoQuickLogin.registerOnServer(quickLogin.pinHash, quickLogin.udi, productToken!!)
    }
}
