package com.telretra.itv7.data.auth

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class AuthCodeChallengeGenerator() {
    fun generate(codeVerifier: String): String {
        // S256: SHA-256 of the verifier's ASCII bytes, URL-safe Base64 with no padding or line breaks.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(codeVerifier.toByteArray(StandardCharsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
