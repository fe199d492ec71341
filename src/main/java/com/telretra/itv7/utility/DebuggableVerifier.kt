package com.telretra.itv7.utility

import com.telretra.itv7.BuildConfig
import com.telretra.itv7.helpers.RequirementVerifier

/**
 * Met when the app is a debug build.
 */
class DebuggableVerifier : RequirementVerifier {
    override fun isRequirementMet(): Boolean = BuildConfig.DEBUG
}
