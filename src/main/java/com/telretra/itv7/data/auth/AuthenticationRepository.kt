/*
 * Manages OAuth-style tokens for the app: it looks up token info, refreshes tokens, exchanges
 * authorization codes, fetches an SSO transfer token, logs out with revocation and resolves
 * product redirects. Local storage holds the state that all methods share: they read tokens from
 * the local data source before building a request and write tokens back after a response. There
 * are two token flows. The short-lived flow stores the whole response. The long-lived flow stores
 * only the long-lived refresh token, then trades the long-lived access token for an assertion and
 * exchanges that for a short-lived set, which it stores. Most public calls switch to the injected
 * dispatcher.
 */
package com.telretra.itv7.data.auth

import com.telretra.itv7.utility.ITV7Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthenticationRepository(
    private val authenticationService: AuthenticationService,
    private val transferService: TransferService,
    private val authenticationLocalDataSource: AuthenticationLocalDataSource,
    private val clientIdProvider: AuthClientIdProvider,
    private val dispatcher: CoroutineDispatcher
) {

    enum class TokenType {
        ACCESS, REFRESH
    }

    /**
     * Builds a form map of client id, type hint and stored token, and sends it to the token-info
     * endpoint. Both cases use the short-lived client id, so only short-lived tokens can be
     * inspected.
     */
    suspend fun getTokenInfo(tokenType: TokenType) =
        withContext(dispatcher) {
            ITV7Logger.i(
                TAG, "Token info on TID : ${Thread.currentThread().id}",
            )

            // error() throws IllegalStateException when the stored token is null, so no request is
            // sent without a token.
            val (clientId, tokenTypeHint, token) = when (tokenType) {
                TokenType.ACCESS -> Triple(
                    clientIdProvider.provideShortLivedClientId(),
                    ACCESS_TOKEN_TYPE_HINT,
                    (authenticationLocalDataSource.shortLivedAccessToken()
                        ?: error("Cannot check access token info. Null access token!"))
                )
                TokenType.REFRESH -> Triple(
                    clientIdProvider.provideShortLivedClientId(),
                    REFRESH_TOKEN_TYPE_HINT,
                    (authenticationLocalDataSource.shortLivedRefreshToken()
                        ?: error("Cannot check refresh token info. Null refresh token!"))
                )
            }

            authenticationService.getTokenInfo(
                hashMapOf(
                    CLIENT_ID_KEY to clientId,
                    TOKEN_TYPE_HINT_KEY to tokenTypeHint,
                    TOKEN_KEY to token
                )
            )
        }

    /**
     * When useSecuredCredentials is true, the long-lived refresh token and client id are used. The
     * result then goes through processLongLivedTokenResponse, so one call makes three requests:
     * refresh, assertion and exchange. When it is false, a single refresh request updates the
     * short-lived set.
     */
    suspend fun refreshTokenSet(useSecuredCredentials: Boolean) {
        withContext(dispatcher) {
            ITV7Logger.i(
                TAG, "Refresh token set on TID : ${Thread.currentThread().id}",
            )

            if (!useSecuredCredentials) {
                val refreshToken = authenticationLocalDataSource.shortLivedRefreshToken()

                // error() returns Nothing, so past this check refreshToken is smart-cast to
                // non-null for the request map.
                if (refreshToken == null) {
                    error("Short lived refresh token does not exist!")
                }

                val tokenResponse = authenticationService.getTokenRefresh(
                    hashMapOf(
                        GRANT_TYPE_KEY to GRANT_TYPE_REFRESH_TOKEN,
                        REFRESH_TOKEN_KEY to refreshToken,
                        CLIENT_ID_KEY to clientIdProvider.provideShortLivedClientId()
                    )
                )

                processShortLivedTokenResponse(tokenResponse)
            } else {
                val refreshToken = authenticationLocalDataSource.longLivedRefreshToken

                if (refreshToken == null) {
                    error("Long lived refresh token does not exist!")
                }

                val tokenResponse = authenticationService.getTokenRefresh(
                    hashMapOf(
                        GRANT_TYPE_KEY to GRANT_TYPE_REFRESH_TOKEN,
                        REFRESH_TOKEN_KEY to refreshToken,
                        CLIENT_ID_KEY to clientIdProvider.provideLongLivedClientId()
                    )
                )

                processLongLivedTokenResponse(
                    tokenResponse
                )
            }
        }
    }

    // The client id of the code decides whether the long- or short-lived token flow is used
    suspend fun getTokenSetFromCode(codeExchangeItem: CodeExchangeItem) =
        withContext(dispatcher) {
            ITV7Logger.i(TAG, "Get token set from code on TID : ${Thread.currentThread().id}")

            // Branch conditions are checked in order by equality. If both providers returned the
            // same id, the long-lived branch would win. Both branches yield a TokenResponse: the
            // long-lived branch returns the original long-lived response, not the exchanged one.
            // An unmatched id throws before any request is made.
            when (codeExchangeItem.clientId) {
                clientIdProvider.provideLongLivedClientId() -> {
                    val tokenResponse = authenticationService.retrieveTokenSet(codeExchangeItem)

                    processLongLivedTokenResponse(tokenResponse)
                }
                clientIdProvider.provideShortLivedClientId() -> {
                    val tokenResponse = authenticationService.retrieveTokenSet(codeExchangeItem)

                    processShortLivedTokenResponse(tokenResponse)

                    tokenResponse
                }
                else -> throw IllegalArgumentException("Unknown client id!")
            }
        }

    /**
     * Sends a JSON-RPC 2.0 request built from the stored legacy username and pin. It uses
     * provideClientId rather than the short- or long-lived id, and it throws if either credential
     * or any part of the response path is null.
     */
    suspend fun getTransferToken(): String {
        return withContext(dispatcher) {
            ITV7Logger.i(
                TAG, "Get transfer token on TID : ${Thread.currentThread().id}",
            )

            val pin = legacyPin()
            val username = legacyUsername()

            // The pin is checked first, so when both values are missing the pin message is the one
            // raised.
            if (pin == null) {
                error("Cannot get transfer token. Legacy pin is null!")
            }
            if (username == null) {
                error("Cannot get transfer token. Legacy user is null!")
            }

            val transferResponse = transferService.getTransferToken(
                hashMapOf(
                    "method" to "biometricAppCredentialExchangeSupport",
                    "jsonrpc" to "2.0",
                    "params" to hashMapOf(
                        "username" to username,
                        "pin" to pin,
                        "consumer" to clientIdProvider.provideClientId()
                    )
                )
            )

            transferResponse.result?.data?.ssoTransferToken
                ?: error("Cannot get transfer token. Null SSO transfer token!")
        }
    }

    /**
     * The tokens are read before the session is cleared, because clearing would lose them.
     * Revocation happens after the local clear, so the device is logged out even if a revoke
     * request throws. If the access-token revoke throws, the refresh token is not revoked.
     */
    suspend fun logout(isHardLogout: Boolean) =
        withContext(dispatcher) {
            ITV7Logger.i(TAG, "Logout on TID : ${Thread.currentThread().id}")

            val accessToken = authenticationLocalDataSource.shortLivedAccessToken()
            val refreshToken = authenticationLocalDataSource.shortLivedRefreshToken()

            // A hard logout also clears the secured session; a soft one keeps it. Only short-lived
            // tokens are revoked in either case.
            if (isHardLogout) {
                authenticationLocalDataSource.clearSecuredUserSession()
            }

            authenticationLocalDataSource.clearUserSession()

            accessToken?.let { revokeToken(it, ACCESS_TOKEN_TYPE_HINT, clientIdProvider.provideShortLivedClientId()) }
            refreshToken?.let { revokeToken(it, REFRESH_TOKEN_TYPE_HINT, clientIdProvider.provideShortLivedClientId()) }
        }

    fun legacyUsername() = authenticationLocalDataSource.legacyUsername()

    fun hasUserSession() = authenticationLocalDataSource.hasUserSession()

    fun hasSecuredUserSession() = authenticationLocalDataSource.hasSecuredUserSession()

    fun legacyPin() = authenticationLocalDataSource.legacyPin()

    /**
     * Returns only the short-lived set; the long-lived refresh token is not included.
     */
    suspend fun tokenSet() = withContext(dispatcher) {
        ITV7Logger.i(TAG, "Get token set on TID : ${Thread.currentThread().id}")

        authenticationLocalDataSource.shortLivedTokenSet()
    }

    /**
     * Runs on the caller's context, not the dispatcher. Without an access token, the url comes
     * back unchanged and no request is made. If the response has a null url, the input is
     * returned, so a call with "u" yields either the resolved url or "u".
     */
    suspend fun getProductRedirect(url: String) : String {
        val accessToken = authenticationLocalDataSource.shortLivedAccessToken()
        return if (accessToken == null) {
            url
        } else {
            authenticationService.getProductRedirect(url, "Bearer " + accessToken).url ?: url
        }
    }

    private suspend fun revokeToken(token: String, tokenTypeHint: String, clientId: String) {
        authenticationService.getTokenRevoke(
            hashMapOf(
                CLIENT_ID_KEY to clientId,
                TOKEN_TYPE_HINT_KEY to tokenTypeHint,
                TOKEN_KEY to token
            )
        )
    }

    /**
     * Saves the response as is, with no network call.
     */
    internal fun processShortLivedTokenResponse(tokenResponse: TokenResponse) {
        saveShortLivedTokens(tokenResponse)
    }

    // Stores the long-lived refresh token, then exchanges the long-lived access token
    // for a short-lived token set via an assertion
    internal suspend fun processLongLivedTokenResponse(tokenResponse: TokenResponse):
            TokenResponse {
        // Saving first keeps the long-lived refresh token stored even if the assertion or exchange
        // below throws.
        saveLongLivedTokens(tokenResponse)

        // The long-lived access token is paired with the short-lived client id, so the assertion
        // is issued for the short-lived client.
        val assertionResponse = getAssertion(
            accessToken = tokenResponse.accessToken,
            clientId = clientIdProvider.provideShortLivedClientId()
        )

        val exchangeTokenResponse = exchangeToken(assertion = assertionResponse.assertion)

        processShortLivedTokenResponse(exchangeTokenResponse)

        // The long-lived response is returned so callers get it; the short-lived set reaches them
        // only through storage.
        return tokenResponse
    }

    /**
     * Uses the jwt-bearer grant with the assertion, so the exchange needs no refresh token.
     */
    private suspend fun exchangeToken(assertion: String): TokenResponse {
        return authenticationService.getTokenExchange(
            hashMapOf(
                GRANT_TYPE_KEY to GRANT_TYPE_JWT_BEARER,
                ASSERTION_KEY to assertion,
                CLIENT_ID_KEY to clientIdProvider.provideShortLivedClientId()
            )
        )
    }

    private suspend fun getAssertion(accessToken: String, clientId: String): AssertResponse {
        return authenticationService.getAssertion(
            hashMapOf(
                TOKEN_TYPE_HINT_KEY to ACCESS_TOKEN_TYPE_HINT,
                ACCESS_TOKEN_KEY to accessToken,
                CLIENT_ID_KEY to clientId
            )
        )
    }

    private fun saveShortLivedTokens(tokenResponse: TokenResponse) {
        authenticationLocalDataSource.setShortLivedTokens(tokenResponse)
    }

    /**
     * Only the refresh token is persisted. The long-lived access token is used once for the
     * assertion and is then dropped.
     */
    private fun saveLongLivedTokens(tokenResponse: TokenResponse) {
        authenticationLocalDataSource.longLivedRefreshToken = tokenResponse.refreshToken
    }

    /**
     * REFRESH_TOKEN_KEY and REFRESH_TOKEN_TYPE_HINT hold the same string but fill different roles:
     * one is a form field name and the other is a hint value. The same holds for ACCESS_TOKEN_KEY
     * and ACCESS_TOKEN_TYPE_HINT.
     */
    companion object {
        private const val GRANT_TYPE_JWT_BEARER = "urn:ietf:params:oauth:grant-type:jwt-bearer"
        private const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"

        private const val GRANT_TYPE_KEY = "grant_type"
        private const val CLIENT_ID_KEY = "client_id"
        private const val TOKEN_TYPE_HINT_KEY = "token_type_hint"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val TOKEN_KEY = "token"
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val ASSERTION_KEY = "assertion"

        private const val ACCESS_TOKEN_TYPE_HINT = "access_token"
        private const val REFRESH_TOKEN_TYPE_HINT = "refresh_token"

        private const val TAG = "AuthenticationRepository"
    }
}
