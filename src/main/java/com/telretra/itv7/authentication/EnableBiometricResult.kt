/*
 * Each constant carries the string resource ids for its result dialog's title, body and button,
 * which BiometricUtils.showEnableBiometricResultPrompt passes to an AlertDialog as title, message
 * and positive button label.
 */
package com.telretra.itv7.authentication

import com.telretra.itv7.R

/**
 * Enable Biometric Prompt result with its dialog string resources
 */
enum class EnableBiometricResult {
	POSITIVE {
		override val titleId = R.string.enable_biometrics_prompt_success_title
		override val bodyId = R.string.enable_biometrics_prompt_success_body
		override val buttonId = R.string.enable_biometrics_prompt_result_dismiss
	},
	NEGATIVE {
		override val titleId = R.string.enable_biometrics_prompt_denied_title
		override val bodyId = R.string.enable_biometrics_prompt_denied_body
		override val buttonId = R.string.enable_biometrics_prompt_result_dismiss
	},
	ERROR {
		override val titleId = R.string.enable_biometrics_prompt_failure_title
		override val bodyId = R.string.enable_biometrics_prompt_failure_body
		override val buttonId = R.string.enable_biometrics_prompt_result_dismiss
	};

	/**
	 * Every constant must override all three ids, and all three constants use the same dismiss
	 * resource for buttonId.
	 */
	abstract val titleId: Int
	abstract val bodyId: Int
	abstract val buttonId: Int
}
