/*
 * Wires the authentication layer into the app-wide Hilt component. The Retrofit services, a local
 * data source and the client-id provider feed one shared AuthenticationRepository, and every use
 * case and verifier here is built on that repository. The repository and all the use cases take
 * the CoroutineDispatcher qualified @SingleThreadDispatcher. The two controllers sit on top,
 * combining use cases, verifiers and SSO objects. Several of these objects receive the
 * SharedPreferences qualified @UserStore, which is where the SSO token store, quick login,
 * migration status and SSO controller meet on persisted state.
 */
package com.telretra.itv7.di.modules

import android.app.Application
import android.content.SharedPreferences
import com.telretra.itv7.application.ApplicationSettings
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier
import com.telretra.itv7.authentication.ISecureSharedPreferences
import com.telretra.itv7.authentication.KeystoreUtils
import com.telretra.itv7.authentication.cactus.MainOAuthController
import com.telretra.itv7.authentication.cactus.MainSSOController
import com.telretra.itv7.authentication.cactus.SSOPinHashService
import com.telretra.itv7.authentication.cactus.SSOPinLoginService
import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService
import com.telretra.itv7.data.auth.AuthClientIdProvider
import com.telretra.itv7.data.auth.AuthenticationLocalDataSource
import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.data.auth.AuthenticationService
import com.telretra.itv7.data.auth.TransferService
import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper
import com.telretra.itv7.domain.auth.GetAccessTokenInfoUseCase
import com.telretra.itv7.domain.auth.GetProductLinkUseCase
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase
import com.telretra.itv7.domain.auth.GetTokenSetUseCase
import com.telretra.itv7.domain.auth.GetTransferTokenUseCase
import com.telretra.itv7.domain.auth.LegacyCredentialsRequirementVerifier
import com.telretra.itv7.domain.auth.RefreshTokenUseCase
import com.telretra.itv7.domain.auth.SignOutUseCase
import com.telretra.itv7.domain.auth.UserSecuredSessionVerifier
import com.telretra.itv7.domain.auth.UserSessionVerifier
import com.telretra.itv7.helpers.CookieHelper
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @see Module
 * @see InstallIn
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Singleton
    @Provides
    fun provideAuthenticationRepository(
        authenticationService: AuthenticationService,
        transferService: TransferService,
        clientIdProvider: AuthClientIdProvider,
        authenticationLocalDataSource: AuthenticationLocalDataSource,
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher
    ): AuthenticationRepository = AuthenticationRepository(
        authenticationService,
        transferService,
        authenticationLocalDataSource,
        clientIdProvider,
        dispatcher
    )

    /**
     * Unscoped, so every injection builds a new data source with its own Gson. The singleton
     * repository above requests it only once.
     */
    @Provides
    fun provideAuthenticationLocalDataSource(
        @LegacyStore legacySharedPreferences: SharedPreferences,
        @UserStore userSharedPreferences: SharedPreferences,
        secureSharedPreferences: ISecureSharedPreferences,
        keystoreUtils: KeystoreUtils
    ): AuthenticationLocalDataSource {
        // Both SharedPreferences share one type, so only the @LegacyStore and @UserStore
        // qualifiers tell them apart. The constructor takes the user store first and the legacy
        // store second, and swapping them would still compile.
        return AuthenticationLocalDataSource(
            userSharedPreferences,
            legacySharedPreferences,
            secureSharedPreferences,
            Gson(),
            keystoreUtils
        )
    }

    @Provides
    fun provideSSOAuthenticationLocalDataSource(
        @UserStore userSharedPreferences: SharedPreferences,
        keystoreUtils: KeystoreUtils
    ): SSOTokenLocalDataStore {
        return SSOTokenLocalDataStore(
            userSharedPreferences,
            keystoreUtils
        )
    }

    @Provides
    fun ssoQuickLoginController(
        ssoPinHashService: SSOPinHashService,
        ssoPinLoginService: SSOPinLoginService,
        @UserStore userStore: SharedPreferences
    ): SSOQuickLogin {
        return SSOQuickLogin(
            ssoPinHashService, ssoPinLoginService, userStore = userStore
        )
    }

    @Provides
    fun provideRemoteMigrationStatus(
        @UserStore userStore: SharedPreferences
    ): SSORemoteMigrationStatus {
        return SSORemoteMigrationStatus(userStore)
    }

    /**
     * Unscoped, so each injection builds a new controller with new use cases, verifiers and SSO
     * objects, while the repository under them stays the one shared instance.
     */
    @Provides
    fun provideOAuthController(
        userSecuredSessionRequirementVerifier: UserSecuredSessionVerifier,
        signOutUseCase: SignOutUseCase,
        refreshTokenUseCase: RefreshTokenUseCase,
        getTransferTokenUseCase: GetTransferTokenUseCase,
        applicationSettings: ApplicationSettings,
        getTokenSetUseCase: GetTokenSetUseCase,
        legacyCredentialsRequirement: LegacyCredentialsRequirementVerifier,
        biometricsOSRequirement: BiometricsOSRequirementVerifier,
        getProductLinkUseCase: GetProductLinkUseCase,
        ssoTokenLocalDataStore: SSOTokenLocalDataStore,
        ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
        ssoQuickLogin: SSOQuickLogin
    ): MainOAuthController {
        // The constructor's positional order starts with ApplicationSettings and differs from this
        // method's parameter order, so follow the constructor when adding or moving an argument.
        return MainOAuthController(
            applicationSettings,
            getTransferTokenUseCase,
            refreshTokenUseCase,
            signOutUseCase,
            getProductLinkUseCase,
            getTokenSetUseCase,
            biometricsOSRequirement,
            legacyCredentialsRequirement,
            userSecuredSessionRequirementVerifier,
            ssoRemoteMigrationStatus,
            ssoTokenLocalDataStore,
            ssoQuickLogin
        )
    }

    @Provides
    fun provideSSOController(
        application: Application,
        ssoTokenLocalDataStore: SSOTokenLocalDataStore,
        ssoQuickLogin: SSOQuickLogin,
        cookieHelper: CookieHelper,
        biometricsOSRequirementVerifier: BiometricsOSRequirementVerifier,
        ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
        @UserStore userStore: SharedPreferences,
        oneTimeTokenService: SSOOneTimeTokenService
    ): MainSSOController {
        return MainSSOController(
            application, ssoTokenLocalDataStore, ssoQuickLogin, cookieHelper,
            biometricsOSRequirementVerifier, ssoRemoteMigrationStatus, userStore, oneTimeTokenService
        )
    }

    /**
     * Each of the three verifiers is an unscoped wrapper constructed from the singleton
     * repository.
     */
    @Provides
    fun provideLegacyCredentialsRequirementVerifier(
        authenticationRepository: AuthenticationRepository
    ) = LegacyCredentialsRequirementVerifier(authenticationRepository)

    @Provides
    fun provideUserSessionVerifier(
        authenticationRepository: AuthenticationRepository
    ) = UserSessionVerifier(authenticationRepository)

    @Provides
    fun provideUserSecuredSessionVerifier(
        authenticationRepository: AuthenticationRepository
    ) = UserSecuredSessionVerifier(authenticationRepository)

    /**
     * This is the only use case here that also needs the mapper provided further down.
     */
    @Provides
    fun providesGetLongLivedTokenSetFromAuthCodeUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository,
        authResultToCodeExchangeMapper: AuthResultToCodeExchangeMapper
    ) = GetTokenSetFromAuthCodeUseCase(
        dispatcher, authenticationRepository, authResultToCodeExchangeMapper
    )

    @Provides
    fun providesRefreshTokenUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = RefreshTokenUseCase(dispatcher, authenticationRepository)

    @Provides
    fun provideGeTransferTokenUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = GetTransferTokenUseCase(dispatcher, authenticationRepository)

    /**
     * Sign-out is the only use case here that takes a CookieHelper besides the dispatcher and
     * repository.
     */
    @Provides
    fun provideSignOutUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository,
        cookieHelper: CookieHelper
    ) = SignOutUseCase(dispatcher, authenticationRepository, cookieHelper)

    @Provides
    fun provideCheckTokenInfoUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        authenticationRepository: AuthenticationRepository
    ) = GetAccessTokenInfoUseCase(dispatcher, authenticationRepository)

    /**
     * The mapper receives one fixed custom-scheme URI string as its only argument.
     */
    @Provides
    fun provideAuthResultToCodeExchangeMapper() = AuthResultToCodeExchangeMapper(
        "com.itv.itv7.app://oauth/lorrebex"
    )

    @Provides
    fun provideGetTokenSetUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        repository: AuthenticationRepository
    ) = GetTokenSetUseCase(dispatcher, repository)

    @Provides
    fun provideGetProductLinkUseCase(
        @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
        repository: AuthenticationRepository
    ) = GetProductLinkUseCase(dispatcher, repository)
}
