/*
 * Builds AuthViewModel instances for ViewModelProvider, passing on the dependencies this factory
 * was constructed with.
 */
package com.telretra.itv7.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import com.telretra.itv7.data.auth.AuthParamsProvider
import com.telretra.itv7.data.banner.AppConfigLocalDataSource
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase
import com.telretra.itv7.domain.auth.SignOutUseCase

class AuthViewModelFactory(
    private val getTokenSetFromAuthCodeUseCase: GetTokenSetFromAuthCodeUseCase,
    private val authParamsProvider: AuthParamsProvider,
    private val ssoTokenLocalDataStore: SSOTokenLocalDataStore,
    private val storedConfig : AppConfigLocalDataSource,
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
    private val ssoQuickLogin: SSOQuickLogin,
    private val oauthSignOutUseCase: SignOutUseCase
)  : ViewModelProvider.Factory {

    /**
     * The requested modelClass is not read: an AuthViewModel is built on every call and cast to T,
     * with the unchecked-cast warning suppressed. The token use case is passed second to match
     * AuthViewModel's parameter order, although this factory's constructor lists it first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(
        authParamsProvider,
        getTokenSetFromAuthCodeUseCase,
        ssoTokenLocalDataStore,
        storedConfig,
        ssoRemoteMigrationStatus,
        ssoQuickLogin,
        oauthSignOutUseCase
    ) as T
}
