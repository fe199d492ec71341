package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Returns the logged in user token set as a serialized string
 */
class GetTokenSetUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository
) : UseCase<String>(coroutineDispatcher) {
    /**
     * A missing token set becomes an empty string, so callers cannot tell absent from empty.
     */
    override suspend fun execute(): String = repository.tokenSet().orEmpty()
}
