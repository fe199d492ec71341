/*
 * Supplies the OAuth client id, choosing the long-lived one when the biometrics OS requirement
 * holds.
 */
package com.telretra.itv7.data.auth

import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
class AuthClientIdProvider(
    private val shortLivedClientId: String,
    private val longLivedClientId: String,
    private val biometricsOSRequirement: RequirementVerifier
) {
    /**
     * For example, a device that fails the requirement always gets the short-lived id.
     */
    fun provideClientId(): String =
        if (biometricsOSRequirement.isRequirementMet()) longLivedClientId else shortLivedClientId

    fun provideShortLivedClientId(): String = shortLivedClientId

    fun provideLongLivedClientId(): String = longLivedClientId
}
