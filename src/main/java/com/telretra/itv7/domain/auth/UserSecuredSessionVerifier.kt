/*
 * Requirement check that holds when the authentication repository reports a secured user session.
 */
package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.helpers.RequirementVerifier

class UserSecuredSessionVerifier(
    private val authenticationRepository: AuthenticationRepository
) : RequirementVerifier {
    /**
     * The repository is asked again on every call, since this class keeps no state.
     */
    override fun isRequirementMet(): Boolean = authenticationRepository.hasSecuredUserSession()
}
