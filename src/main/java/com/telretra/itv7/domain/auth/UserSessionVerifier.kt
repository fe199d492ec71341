package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.helpers.RequirementVerifier

/**
 * This class returns true if user has a session at given time
 */
class UserSessionVerifier(
    private val authenticationRepository: AuthenticationRepository
) : RequirementVerifier {
    /**
     * A plain function rather than a suspending use case, so it runs on the calling thread.
     */
    override fun isRequirementMet(): Boolean = authenticationRepository.hasUserSession()
}
