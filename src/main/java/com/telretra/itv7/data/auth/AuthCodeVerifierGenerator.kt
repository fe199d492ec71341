/*
 * Generates a random PKCE code verifier.
 */
package com.telretra.itv7.data.auth

import android.util.Base64
import java.security.SecureRandom

class AuthCodeVerifierGenerator() {
    fun generate(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        // The 32 random bytes encode to 43 URL-safe characters, with no padding or line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
