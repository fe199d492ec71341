/*
 * Forwards an identifier string to the authentication repository and returns its redirect link,
 * run on the supplied dispatcher.
 */
package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.ParameterizedUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Returns the product redirect link for the given identifier
 */
class GetProductLinkUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository
) : ParameterizedUseCase<String, String>(coroutineDispatcher) {
    /**
     * The identifier reaches the repository unchanged, with no checks here.
     */
    override suspend fun execute(parameters: String): String = repository.getProductRedirect(parameters)
}
