package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthResult
import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.data.auth.CodeExchangeItem
import com.telretra.itv7.domain.ParameterizedUseCase
import com.telretra.itv7.helpers.Mapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Maps the given [AuthResult] object into a [CodeExchangeItem] and exchanges it
 * for a token set through the used [AuthenticationRepository]
 */
class GetTokenSetFromAuthCodeUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository,
    private val mapper: Mapper<AuthResult,CodeExchangeItem>
) : ParameterizedUseCase<AuthResult, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: AuthResult) {
        // Mapping must come first because the repository takes the exchange item, which adds the
        // grant type and redirect URI.
        val mappedItem = mapper.map(parameters)
        // Any value the repository returns is discarded, so this use case yields Unit.
        repository.getTokenSetFromCode(mappedItem)
    }
}
