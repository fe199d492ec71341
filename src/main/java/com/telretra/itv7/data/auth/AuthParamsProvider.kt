/*
 * Assembles an OpenID Connect authorization request that uses PKCE. It draws a fresh verifier and
 * state, then derives the S256 challenge from the verifier. It picks a client id and returns all
 * of these together with the built authorize URI.
 */
package com.telretra.itv7.data.auth

import android.net.Uri

class AuthParamsProvider(
    private val challengeGenerator: AuthCodeChallengeGenerator,
    private val codeVerifierGenerator: AuthCodeVerifierGenerator,
    private val stateGenerator: AuthStateGenerator,
    private val clientIdProvider: AuthClientIdProvider
) {

    fun getAccountsParams(transferToken: String?, isManualSignIn: Boolean): AuthParams {
        val codeVerifier = codeVerifierGenerator.generate()
        val state = stateGenerator.generate()

        // Manual sign-in always uses the short-lived id, which skips the biometrics check made by
        // provideClientId.
        val clientId = if (isManualSignIn) {
            clientIdProvider.provideShortLivedClientId()
        } else {
            clientIdProvider.provideClientId()
        }

        val builder = Uri.parse("https://auth.accounts.example/openid/v1/authorize")
            .buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", "com.itv.itv7.app://oauth/lorrebex")
            .appendQueryParameter("response_type", responseType)
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge", challengeGenerator.generate(codeVerifier))
            .appendQueryParameter("code_challenge_method", codeChallengeMethod)

        // A transfer token allows a silent sign-in without prompting the user
        if (transferToken != null) {
            // Under OpenID Connect, prompt=none makes the server return an error instead of
            // showing a login page.
            builder.appendQueryParameter("prompt", "none")
            builder.appendQueryParameter("sba_transferToken", transferToken)
        }

        val uri = builder.build()

        // Only the challenge goes into the URI; the verifier is returned so the caller can keep it
        // for the code exchange.
        return AuthParams(clientId, state, codeVerifier, uri)
    }

    companion object {
        private const val codeChallengeMethod = "S256"
        private const val responseType = "code"
        private const val scope = "openid"
    }
}
