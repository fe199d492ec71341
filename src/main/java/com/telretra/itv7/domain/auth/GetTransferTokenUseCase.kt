/*
 * Fetches the session's transfer token from the authentication repository through the use-case
 * base on the given dispatcher.
 */
package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Returns a transfer token for user session
 */
class GetTransferTokenUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository
) : UseCase<String?>(coroutineDispatcher) {
    /**
     * A null from the repository passes through as-is.
     */
    override suspend fun execute(): String? = repository.getTransferToken()
}
