/*
 * Screen where the user turns quick login on or off, with biometrics checked before it is enabled.
 * Switch taps go to the view model, which publishes a state object. The observer copies the switch
 * and progress values onto the views. When the state carries a required action, the observer shows
 * a dialog that leads to system settings or a biometric prompt, shows a notice that cannot be
 * cancelled, or asks the view model to reset quick login. Biometric prompt results go back to the
 * view model, which closes the loop.
 */
package com.telretra.itv7.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telretra.itv7.R
import com.telretra.itv7.authentication.BiometricUtils
import com.telretra.itv7.databinding.ActivityBiometricSettingsBinding
import com.telretra.itv7.ui.BiometricSettingsViewModel
import com.telretra.itv7.ui.BiometricUiState.RequiredAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BiometricSettingsActivity : Hilt_BiometricSettingsActivity() {

    private lateinit var binding: ActivityBiometricSettingsBinding

    @Inject
    lateinit var biometricUtils: BiometricUtils

    private val viewModel: BiometricSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiometricSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners and the observer are attached only after the binding is set, because they read
        // its views.
        addObservers()
    }

    private fun addObservers() {

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.quickLoginSwitch.setOnClickListener {
            // Sends the switch position after the tap has toggled it. The observer then overwrites
            // isChecked with the state's switchIsOn, so the view model decides the final position.
            viewModel.handleSwitchOnClick(binding.quickLoginSwitch.isChecked)
        }
        viewModel.biometricUiState.observe(this) { uiState ->
            binding.apply {
                quickLoginSwitch.isChecked = uiState.switchIsOn
                progressBar.visibility = uiState.progressVisibility
                val requiredAction = uiState.requiredAction
                // Null means no dialog or action. The dialog branches need dialogTitleId and
                // dialogMessageId to be set whenever an action is, and throw a
                // NullPointerException otherwise.
                if (requiredAction != null) {
                    when (requiredAction) {
                        RequiredAction.NAVIGATE_TO_ENABLE_BIOMETRICS_IN_SETTINGS -> raiseDialog(
                            uiState.dialogTitleId!!,
                            uiState.dialogMessageId!!,
                        ) { navigateToSettings() }
                        RequiredAction.AUTHENTICATE_USER -> raiseDialog(
                            uiState.dialogTitleId!!,
                            uiState.dialogMessageId!!,
                        ) { authenticateUser() }
                        RequiredAction.SHOW_NOTIFICATION -> raiseDialog(
                            uiState.dialogTitleId!!,
                            uiState.dialogMessageId!!,
                            cancellable = false,
                        )
                        // No dialog here; the reset goes straight to the view model.
                        RequiredAction.REMOVE_QUICK_LOGIN -> viewModel.resetQuickLogin()
                    }
                }
            }
        }
    }

    private fun navigateToSettings() {
        val intent = Intent()
        when {
            // On API 30 (R) and later the biometric enrollment screen opens directly. Older
            // versions fall back to the general security settings screen.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                intent.action = Settings.ACTION_BIOMETRIC_ENROLL
            }
            else -> {
                intent.action = Settings.ACTION_SECURITY_SETTINGS
            }
        }
        // If no activity handles the intent, an error dialog is shown instead of calling
        // startActivity.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        } else {
            raiseDialog(R.string.biometric_title_negative_outcome, R.string.biometric_could_not_open_settings_message)
        }
    }

    private fun authenticateUser() {
        // The prompt's error and success callbacks are reported to the view model as a failed and
        // a passed check.
        biometricUtils.showCancelableBiometricPrompt(
            activity = this,
            onError = { viewModel.userFailedBiometricCheck() },
            onSuccess = { viewModel.userPassedBiometricCheck() }
        )
    }

    /**
     * When cancellable is true, the dialog can be dismissed and has a Cancel button; when false,
     * only OK closes it. The action, if given, runs only on OK.
     */
    private fun raiseDialog(@StringRes title: Int, @StringRes messageId: Int, cancellable: Boolean = true, action: (() -> Unit)? = null) {
        AlertDialog.Builder(this)
            .setCancelable(cancellable)
            .setTitle(title)
            .setMessage(messageId)
            .setPositiveButton("OK") { _, _ -> action?.let { it() } }
            .apply {
                if (cancellable) {
                    setNegativeButton("Cancel", null)
                }
            }
            .create()
            .show()
    }
}
