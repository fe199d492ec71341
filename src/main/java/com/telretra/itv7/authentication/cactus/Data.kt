package com.telretra.itv7.authentication.cactus

/**
 * The "data" object of the JSON the SSO page sends to SSOAuthJSBridge.userLoggedIn.
 */
data class Data(
    val token: Token
)
