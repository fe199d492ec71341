package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthResult
import com.telretra.itv7.data.auth.CodeExchangeItem
import com.telretra.itv7.helpers.Mapper

/**
 * Maps an AuthResult object to a CodeExchangeItem.
 * @param redirectUri The redirect URI to be set in the code exchange item.
 */
class AuthResultToCodeExchangeMapper(private val redirectUri: String) :
    Mapper<AuthResult, CodeExchangeItem> {
    /**
     * The redirect URI is fixed at construction rather than taken from the result, and must match
     * the one used in the authorization request.
     */
    override suspend fun map(model: AuthResult): CodeExchangeItem = CodeExchangeItem(
        clientId = model.clientId,
        grantType = GRANT_TYPE,
        redirectUri = redirectUri,
        codeVerifier = model.codeVerifier,
        code = model.authCode
    )

    companion object {
        // The grant type for exchanging an authorization code together with its verifier.
        const val GRANT_TYPE = "authorization_code"
    }
}
