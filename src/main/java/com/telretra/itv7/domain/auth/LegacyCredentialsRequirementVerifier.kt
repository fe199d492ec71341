package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.helpers.RequirementVerifier

/**
 * This class returns true if any entry for legacy user credentials can be found in repository
 */
class LegacyCredentialsRequirementVerifier(
    private val authenticationRepository: AuthenticationRepository
) : RequirementVerifier {
    /**
     * Null and empty usernames both count as absent; only a non-empty stored username gives true.
     */
    override fun isRequirementMet(): Boolean = authenticationRepository.legacyUsername()?.isNotEmpty() == true
}
