package com.telretra.itv7.domain.auth

import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.ParameterizedUseCase
import com.telretra.itv7.helpers.CookieHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Clears all cookies except those of the app's own site and logs the user out
 */
class SignOutUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AuthenticationRepository,
    private val cookieHelper: CookieHelper
) : ParameterizedUseCase<Boolean, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: Boolean) {
        // Cookies are cleared before logout, keeping the app's own site; if clearing throws,
        // logout is not reached.
        cookieHelper.clearAllCookiesExceptUrl("https://app.example")
        repository.logout(parameters)
    }
}
