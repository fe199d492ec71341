package com.telretra.itv7.helpers

/**
 * Simple public interface that can be used to verify a runtime condition
 */
interface RequirementVerifier {
    /**
     * Returns true when the condition holds at the moment of the call.
     */
    fun isRequirementMet(): Boolean
}
