/*
 * After login, reads the subject claim from the ID token's JWT payload, identifies the Airship
 * contact with it and tracks a "login" custom event carrying it as named_user.
 */
package com.telretra.itv7.application

import com.telretra.itv7.data.auth.TokenResponse
import com.telretra.itv7.helpers.JwtWorker
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

class UAUserIdAppConfiguration : ParameterizedApplicationConfiguration<TokenResponse> {
    override fun apply(t: TokenResponse) {
        val worker = JwtWorker(t.idToken)
        // A null subject skips both identification and the event.
        worker.getPayload().sub?.let { userId ->
            UAirship.shared().contact.identify(userId)
            val eventBuilder = CustomEvent.newBuilder("login")
            eventBuilder.addProperty("named_user", userId)
            val event = eventBuilder.build()
            event.track()
        }
    }
}
