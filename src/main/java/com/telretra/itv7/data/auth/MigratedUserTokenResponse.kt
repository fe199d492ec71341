/*
 * Carries an auth code together with a product token and a main SSO token.
 */
package com.telretra.itv7.data.auth

data class MigratedUserTokenResponse(
    val code: String,
    val productToken: String,
    val mainSsoToken: String
)
