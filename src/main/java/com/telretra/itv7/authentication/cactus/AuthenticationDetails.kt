package com.telretra.itv7.authentication.cactus

/**
 * The JSON body storePinHash answers with.
 */
data class AuthenticationDetails(
    val status: String?
) {
    fun registrationSuccess(): Boolean = status == "SUCCESS"
}
