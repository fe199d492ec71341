/*
 * Holds the client id, code verifier and authorization code from a completed sign-in.
 */
package com.telretra.itv7.data.auth

data class AuthResult(val clientId: String, val codeVerifier: String, val authCode: String)
