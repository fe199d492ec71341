package com.telretra.itv7.authentication

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.telretra.itv7.R
import com.telretra.itv7.utility.OpenForTesting

/**
 * Builds the enable-biometrics dialogs and the BiometricPrompt instances used for sign-in and
 * confirmation.
 */
@OpenForTesting
open class BiometricUtils {

	/**
	 * Build and display a Prompt to notify the user that biometric authentication is available and asks
	 * the user to enable it or not.
	 *
	 * @param context The context to use to build the enable prompt
	 * @param processPositive A handler for logic executed when the user engages with the positive button
	 * @param processNegative A handler for logic executed when the user engages with the negative button
	 */
	fun showEnableBiometricPrompt(
		context: Context,
		processPositive: () -> Unit,
		processNegative: () -> Unit
	) {
		// Not cancelable, so a back press or an outside tap cannot dismiss it. The user has to
		// pick a button.
		AlertDialog.Builder(context)
			.setCancelable(false)
			.setTitle(R.string.enable_biometrics_prompt_title)
			.setMessage(R.string.enable_biometrics_prompt_body)
			.setPositiveButton(R.string.enable_biometrics_prompt_enable_option) { _, _ ->
				processPositive()
			}
			.setNegativeButton(R.string.enable_biometrics_prompt_deny_option) { _, _ ->
				processNegative()
			}
			.create()
			.show()
	}

	/**
	 * Build and display a Prompt to notify the user of an [EnableBiometricResult].
	 *
	 * @param context The context to use to build the enable prompt
	 * @param result The result to display to the user
	 */
	fun showEnableBiometricResultPrompt(
		context: Context,
		result: EnableBiometricResult
	) {
		// The button handler is empty because AlertDialog dismisses itself when a button is
		// clicked.
		AlertDialog.Builder(context)
			.setCancelable(false)
			.setTitle(result.titleId)
			.setMessage(result.bodyId)
			.setPositiveButton(result.buttonId) { _, _ ->
				// Do nothing
			}
			.create()
			.show()
	}

	/**
	 * Build and display a BiometricPrompt for auth login.
	 *
	 * @param activity The app activity to build the prompt in.
	 * @param negativeText The optional text to display as the negative button label.
	 * @param processManualSignIn A handler for opening up the manual authentication screen when manual sign in is selected.
	 * @param processError A handler for authentication errors other than manual sign in
	 * @param processFailure A handler for any failure in recognizing biometrics
	 * @param processSuccess A handler for biometric authentication success
	 */
	fun showBiometricPrompt(
		activity: AppCompatActivity,
		negativeText: String = activity.getString(R.string.prompt_info_use_app_password),
		processManualSignIn: () -> Unit,
		processError: (Int, CharSequence) -> Unit,
		processFailure: () -> Unit?,
		processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
	) {
		// The wrapper drops processFailure's nullable return value so it fits the () -> Unit
		// callback slot.
		val biometricPrompt = createBiometricPrompt(
			activity, processManualSignIn, processError, { processFailure() }, processSuccess
		)
		// This only shows the prompt. The outcome arrives later through the callback on the main
		// thread.
		biometricPrompt.authenticate(createPromptInfo(activity, negativeText))
	}

	/**
	 * Build and display a BiometricPrompt with a cancel option. It works as means of
	 * cancelable confirmation of an action.
	 *
	 * @param activity The app activity to build the prompt in.
	 * @param onError The handler for an authentication error
	 * @param onSuccess The handler for a successful authentication
	 * @param onCancel The optional handler for the cancel button
	 *
	 * @return The prompt that was displayed. The calling component should
	 * call [BiometricPrompt.cancelAuthentication] if it is being torn down.
	 */
	fun showCancelableBiometricPrompt(
		activity: AppCompatActivity,
		onError: () -> Unit,
		onSuccess: () -> Unit,
		onCancel: (() -> Unit)? = null
	): BiometricPrompt {
		// No failure handler is passed, so a rejected biometric leaves the prompt open for another
		// try. The cancel button reaches onCancel through ERROR_NEGATIVE_BUTTON, and the error
		// code and text are discarded.
		val biometricPrompt = createBiometricPrompt(
			activity = activity,
			processManualSignIn = { onCancel?.invoke() },
			processError = { _, _ -> onError() },
			processSuccess = { onSuccess() }
		)

		val negativeLabel = activity.getString(R.string.biometric_auth_dialog_cancel_title)
		biometricPrompt.authenticate(createPromptInfo(activity, negativeLabel))
		return biometricPrompt
	}

	/**
	 * Build and return a BiometricPrompt with callbacks
	 *
	 * @param processManualSignIn A handler for opening up the manual authentication screen when manual sign in is selected.
	 * @param processError A handler for authentication errors other than manual sign in
	 * @param processFailure A handler for any failure in recognizing biometrics
	 * @param processSuccess A handler for biometric authentication success
	 *
	 * @return The created BiometricPrompt
	 */
	private fun createBiometricPrompt(
		activity: AppCompatActivity,
		processManualSignIn: () -> Unit,
		processError: (Int, CharSequence) -> Unit,
		processFailure: (() -> Unit)? = null,
		processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
	): BiometricPrompt {

		// The main executor runs every callback on the UI thread, so handlers can touch views or
		// show dialogs directly.
		val executor = ContextCompat.getMainExecutor(activity)
		val callback = object : BiometricPrompt.AuthenticationCallback() {
			override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
				super.onAuthenticationError(errCode, errString)
				// Pressing the negative button is reported as an error code. It is routed to
				// manual sign-in instead of processError, so it is not treated as a failure.
				if (errCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
					print("Biometric Error - Manual Sign in selected")
					processManualSignIn()
				} else {
					print("Biometric Error - Error Code: $errCode, Error Message: $errString")
					processError(errCode, errString)
				}
			}

			// This fires for each rejected attempt while the prompt stays open, so it can run
			// several times before success or error.
			override fun onAuthenticationFailed() {
				super.onAuthenticationFailed()
				print("Biometric Failure - User biometric rejected.")
				processFailure?.invoke()
			}

			override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
				super.onAuthenticationSucceeded(result)
				print("Biometric Success - Authentication was successful")
				processSuccess(result)
			}
		}

		return BiometricPrompt(activity, executor, callback)
	}

	/**
	 * Builds and returns a BiometricPrompt.PromptInfo object for configuring a prompt.
	 *
	 * @param activity The app activity to build the prompt in.
	 * @param negativeText The text to display as the negative button label.
	 */
	private fun createPromptInfo(
		activity: AppCompatActivity,
		negativeText: String
	): BiometricPrompt.PromptInfo {
		// build() rejects an empty negative button text when device credential is not an allowed
		// authenticator, so negativeText must be non-empty.
		val biometricInfoBuilder = BiometricPrompt.PromptInfo.Builder()
		biometricInfoBuilder.apply {
			setTitle(activity.getString(R.string.prompt_info_title))
			setSubtitle(activity.getString(R.string.prompt_info_subtitle))
			setDescription(activity.getString(R.string.prompt_info_description))
			// Require explicit user confirmation after passive biometric authentication.
			setConfirmationRequired(true)
			setNegativeButtonText(negativeText)
		}

		return biometricInfoBuilder.build()
	}
}
