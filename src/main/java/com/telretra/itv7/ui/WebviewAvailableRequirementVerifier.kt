package com.telretra.itv7.ui

import android.webkit.CookieManager
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
open class WebviewAvailableRequirementVerifier : RequirementVerifier {

    override fun isRequirementMet(): Boolean {
        // Any failure while getting the CookieManager means the requirement is not met
        return runCatching { hasCookieManager() }.getOrDefault(false)
    }

    /**
     * Kept separate and open so tests can stub it; isRequirementMet turns any exception here into
     * false.
     */
    open fun hasCookieManager(): Boolean {
        return CookieManager.getInstance() != null
    }
}
