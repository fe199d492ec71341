/*
 * Triggers a token-set refresh in the authentication repository.
 */
package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.ParameterizedUseCase
import kotlinx.coroutines.CoroutineDispatcher

class RefreshTokenUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository
) : ParameterizedUseCase<Boolean, Unit>(coroutineDispatcher) {
    /**
     * The Boolean is forwarded unchanged, the repository decides what it controls, and nothing is
     * returned.
     */
    override suspend fun execute(parameters: Boolean) {
        repository.refreshTokenSet(parameters)
    }
}
