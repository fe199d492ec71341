package com.telretra.itv7.authentication

import android.content.Context

import androidx.biometric.BiometricPrompt

import com.telretra.itv7.R

/**
 * Maps BiometricPrompt error codes to what the app should do: whether to clear stored credentials,
 * whether to close the app, and an optional message that is either a string resource id or raw
 * text.
 */
class BiometricPromptErrorParser {
	companion object {

		/**
		 * A map of all cases we have specific handling logic for,
		 * as other cases are generic.
		 */
		private fun createHandledErrors(
			errString: String?
		) = mapOf(
			0 to Response(
				clearCredentials = false, closeApp = false
			),
			BiometricPrompt.ERROR_TIMEOUT to Response(
				clearCredentials = false, closeApp = true
			),
			BiometricPrompt.ERROR_CANCELED to Response(
				clearCredentials = false, closeApp = true
			),
			BiometricPrompt.ERROR_USER_CANCELED to Response(
				clearCredentials = false, closeApp = true
			),
			BiometricPrompt.ERROR_LOCKOUT to Response(
				clearCredentials = false,
				closeApp = false,
				message = R.string.biometric_auth_error_no_match
			),
			BiometricPrompt.ERROR_LOCKOUT_PERMANENT to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_no_match
			),
			BiometricPrompt.ERROR_NEGATIVE_BUTTON to Response(
				clearCredentials = false,
				closeApp = false,
				message = R.string.biometric_auth_error_no_match
			),
			BiometricPrompt.ERROR_VENDOR to Response(
				clearCredentials = true,
				closeApp = false,
				message = errString
			),
			BiometricPrompt.ERROR_HW_UNAVAILABLE to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_temp
			),
			BiometricPrompt.ERROR_UNABLE_TO_PROCESS to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_temp
			),
			BiometricPrompt.ERROR_NO_SPACE to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_temp
			),
			BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_temp
			),
			BiometricPrompt.ERROR_NO_BIOMETRICS to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_non_enrolment
			),
			BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_non_enrolment
			),
			BiometricPrompt.ERROR_HW_NOT_PRESENT to Response(
				clearCredentials = true,
				closeApp = false,
				message = R.string.biometric_auth_error_perm
			)
		)

		/**
		 * Lookup a [Response] for the given errorCode.
		 * Returns a default response if no specific response is mapped.
		 *
		 * @param errorCode The error code to look up
		 * @param errString An optional error string from the [BiometricPrompt]
		 * to use for certain response messaging
		 *
		 * @return A response detailing messaging and actions to take for the given errorCode.
		 */
		fun responseForCode(errorCode: Int, errString: String? = null): Response {
			// The map is rebuilt on every call because the ERROR_VENDOR entry carries this call's
			// errString; a map shared across calls would hold a stale message.
			val handledErrors = createHandledErrors(errString)
			if (handledErrors.containsKey(errorCode))
				// The map holds no null values, so after the containsKey check this lookup cannot
				// fail.
				return handledErrors[errorCode]!!

			// Any code without an entry clears credentials but keeps the app open, and gives no
			// message for the caller to show.
			return Response(clearCredentials = true, closeApp = false)
		}

		/**
		 * Unwrap a string representation of an error message from
		 * either a resource id or a string.
		 *
		 * @param message The message data
		 * @param resourceContext The resource context for unwrapping string resource ids
		 *
		 * @return The string representation of an error message
		 */
		fun unwrapMessage(message: Any, resourceContext: Context): String {
			// Response.message is typed Any so it can hold a resource id or text. Int goes through
			// getString and String passes through unchanged. Anything else throws, including a
			// non-String CharSequence. A null message must be handled before this call.
			return when (message) {
				is String -> message
				is Int -> resourceContext.getString(message)
				else -> throw IllegalArgumentException("message param must be string or int")
			}
		}
	}

	/**
	 * A wrapper class. Contains instructions and data on handling a [Response].
	 */
	data class Response(
		val clearCredentials: Boolean,
		val closeApp: Boolean,
		val message: Any? = null
	)
}
