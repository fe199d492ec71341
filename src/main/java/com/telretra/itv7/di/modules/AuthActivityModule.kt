/*
 * Supplies the sign-in activity's graph. The view model factory gathers seven collaborators and
 * passes them in order. The other providers call AuthModule functions directly rather than through
 * Dagger, so each injection calls that function anew, whatever scope AuthModule's own bindings
 * carry. The use-case providers take the SingleThreadDispatcher dispatcher, and the three
 * verifiers need the repository alone. The sign-out provider builds its CookieHelper inline from a
 * new StorageModule and the static application context, outside the graph.
 */
package com.telretra.itv7.di.modules

import android.webkit.CookieManager
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import com.telretra.itv7.data.auth.AuthParamsProvider
import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.data.banner.AppConfigLocalDataSource
import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase
import com.telretra.itv7.domain.auth.SignOutUseCase
import com.telretra.itv7.helpers.CookieHelper
import com.telretra.itv7.ui.AuthViewModelFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Sign-in activity bindings. Apart from the view model factory, each binding builds what the
 * AuthModule binding of the same name builds.
 */
@Module
class AuthActivityModule {

    /**
     * Unscoped, so each injection builds a new factory holding the seven values, passed in the
     * order its constructor declares.
     */
    @Provides
    fun provideAuthViewModelFactory(
        tokenSetFromAuthCodeUseCase: GetTokenSetFromAuthCodeUseCase,
        authParamsProvider: AuthParamsProvider,
        ssoTokenLocalDataStore: SSOTokenLocalDataStore,
        storedConfig: AppConfigLocalDataSource,
        ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
        ssoQuickLogin: SSOQuickLogin,
        oauthSignOutUseCase: SignOutUseCase
    ) = AuthViewModelFactory(
        tokenSetFromAuthCodeUseCase, authParamsProvider, ssoTokenLocalDataStore, storedConfig,
        ssoRemoteMigrationStatus, ssoQuickLogin, oauthSignOutUseCase
    )

    /**
     * The binding's type is whatever AuthModule's function returns, since the return type here is
     * inferred.
     */
    @Provides
    fun provideAuthResultToCodeExchangeMapper() = AuthModule.provideAuthResultToCodeExchangeMapper()

    /**
     * The mapper comes from the provider above; the dispatcher is the one qualified
     * SingleThreadDispatcher.
     */
    @Provides
    fun providesGetLongLivedTokenSetFromAuthCodeUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository,
        authResultToCodeExchangeMapper: AuthResultToCodeExchangeMapper
    ) = AuthModule.providesGetLongLivedTokenSetFromAuthCodeUseCase(dispatcher, authenticationRepository, authResultToCodeExchangeMapper)

    /**
     * Same forwarding as above, without the mapper.
     */
    @Provides
    fun providesRefreshTokenUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = AuthModule.providesRefreshTokenUseCase(dispatcher, authenticationRepository)

    /**
     * Dagger binds by return type, so the provider's name does not affect what gets injected.
     */
    @Provides
    fun provideGeTransferTokenUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = AuthModule.provideGeTransferTokenUseCase(dispatcher, authenticationRepository)

    @Provides
    fun provideCheckTokenInfoUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = AuthModule.provideCheckTokenInfoUseCase(dispatcher, authenticationRepository)

    /**
     * Takes the CookieManager alone, so the cookie helper reads the user store from the
     * application context.
     */
    @Provides
    fun provideSignOutUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository,
        cookieManager: CookieManager
    ) = AuthModule.provideSignOutUseCase(
        dispatcher, authenticationRepository,
        CookieHelper(cookieManager, StorageModule().provideUserStore(ITV7Application.appContext()))
    )

    /**
     * The three verifier providers take only the repository and no dispatcher.
     */
    @Provides
    fun provideLegacyCredentialsRequirementVerifier(authenticationRepository: AuthenticationRepository) =
        AuthModule.provideLegacyCredentialsRequirementVerifier(authenticationRepository)

    @Provides
    fun provideUserSessionVerifier(authenticationRepository: AuthenticationRepository) =
        AuthModule.provideUserSessionVerifier(authenticationRepository)

    @Provides
    fun provideUserSecuredSessionVerifier(authenticationRepository: AuthenticationRepository) =
        AuthModule.provideUserSecuredSessionVerifier(authenticationRepository)
}
