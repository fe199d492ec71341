/*
 * Location check outcome, with a string resource explaining any failure.
 */
package com.telretra.itv7.helpers

import androidx.annotation.StringRes

data class LocationVerificationResult(
    val verificationPass: Boolean,
    @StringRes val failureMessageId: Int? = null
)
