/*
 * Builds AuthParamsProvider from three generators that take no arguments, plus the client-id
 * provider. Every binding is unscoped, so each injection creates fresh generator instances.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier
import com.telretra.itv7.data.auth.AuthClientIdProvider
import com.telretra.itv7.data.auth.AuthCodeChallengeGenerator
import com.telretra.itv7.data.auth.AuthCodeVerifierGenerator
import com.telretra.itv7.data.auth.AuthParamsProvider
import com.telretra.itv7.data.auth.AuthStateGenerator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * @see Module
 * @see InstallIn
 */
@Module
@InstallIn(SingletonComponent::class)
class AuthParamsModule {

    @Provides
    fun provideAuthCodeVerifierGenerator() = AuthCodeVerifierGenerator()

    @Provides
    fun provideAuthUrlProvider(
        challengeGenerator: AuthCodeChallengeGenerator,
        codeVerifierGenerator: AuthCodeVerifierGenerator,
        stateGenerator: AuthStateGenerator,
        clientIdProvider: AuthClientIdProvider
    ) = AuthParamsProvider(
        challengeGenerator, codeVerifierGenerator, stateGenerator, clientIdProvider
    )

    @Provides
    fun provideAuthCodeChallengeGenerator() = AuthCodeChallengeGenerator()

    @Provides
    fun provideAuthStateGenerator() = AuthStateGenerator()

    /**
     * Two fixed client id strings are passed together with the biometrics verifier. The same
     * AuthClientIdProvider type is also injected into AuthenticationRepository in AuthModule, and
     * it gets a separate instance there.
     */
    @Provides
    fun provideAuthClientIdProvider(
        requirementVerifier: BiometricsOSRequirementVerifier
    ) = AuthClientIdProvider(
        "CLIENT_ID_PLACEHOLDER",
        "DELEGATED_CLIENT_ID_PLACEHOLDER",
        requirementVerifier
    )
}
