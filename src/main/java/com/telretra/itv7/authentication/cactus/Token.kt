/*
 * Token payload with the product token, an optional main SSO token and a migration flag.
 */
package com.telretra.itv7.authentication.cactus

data class Token(
    val product: String,
    val mainSsoToken: String?,
    val isMigrated: Boolean
)
