/*
 * Reports whether the access token is active, reading only the active flag of the repository's
 * token info.
 */
package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetAccessTokenInfoUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository
) : UseCase<Boolean>(coroutineDispatcher) {
    /**
     * Other token-info fields are dropped.
     */
    override suspend fun execute(): Boolean = repository.getTokenInfo(AuthenticationRepository.TokenType.ACCESS).active
}
