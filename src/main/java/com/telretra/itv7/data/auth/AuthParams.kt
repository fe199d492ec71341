/*
 * Bundles the client id, state, code verifier and authorize URI of one sign-in request.
 */
package com.telretra.itv7.data.auth

import android.net.Uri

data class AuthParams(
    val clientId: String,
    val state: String,
    val codeVerifier: String,
    val uri: Uri
)
