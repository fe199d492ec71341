package com.telretra.itv7.authentication

import android.annotation.SuppressLint

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators

import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.OpenForTesting

/**
 * Class for verifying if biometrics is supported and available
 * for use. This is a general test and does not verify the stored
 * encrypted credentials checks.
 *
 * @property biometricManager The manager for reporting the availability of biometric authentication
 */
@OpenForTesting
open class BiometricsOSRequirementVerifier(
	private val biometricManager: BiometricManager
) : RequirementVerifier {
	/**
	 * Returns true if BiometricsManager OS support biometrics is supported. False otherwise.
	 */
	@SuppressLint("InlinedApi")
	override fun isRequirementMet(): Boolean = biometricStatus() == BiometricManager.BIOMETRIC_SUCCESS

	/**
	 * Only BIOMETRIC_STRONG authenticators count, so weak biometrics report as unavailable. This
	 * returns the raw BiometricManager status code, which tells callers why the requirement was
	 * not met.
	 */
	fun biometricStatus(): Int =
		biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)
}
