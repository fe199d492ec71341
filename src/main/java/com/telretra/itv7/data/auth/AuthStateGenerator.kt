/*
 * Produces a random UUID string for the OAuth state parameter.
 */
package com.telretra.itv7.data.auth

import com.telretra.itv7.utility.OpenForTesting
import java.util.UUID

@OpenForTesting
class AuthStateGenerator {
    fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
