/*
 * Builds three Retrofit instances, each told apart by a qualifier, and turns each service
 * interface into an implementation through Retrofit.create on the matching instance. All three
 * share the injected OkHttp Call.Factory and parse JSON with a default GsonConverterFactory.
 * Nothing is scoped, so every service provision builds a new Retrofit.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.authentication.cactus.SSOPinHashService
import com.telretra.itv7.authentication.cactus.SSOPinLoginService
import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService
import com.telretra.itv7.data.auth.AuthenticationService
import com.telretra.itv7.data.auth.TransferService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @see Module
 * @see InstallIn
 */
@Module
@InstallIn(SingletonComponent::class)
class AuthServicesModule {

    /**
     * The qualifier on this parameter must match the one on the provider below. An unqualified
     * Retrofit would need a binding of its own.
     */
    @Provides
    fun providesAuthenticationService(
        @AuthServiceRetrofit retrofit: Retrofit
    ): AuthenticationService {
        return retrofit.create(AuthenticationService::class.java)
    }

    @Provides
    fun provideTransferService(
        @TransferServiceRetrofit retrofit: Retrofit
    ): TransferService {
        return retrofit.create(TransferService::class.java)
    }

    @Provides
    fun provideSSOOneTimeTokenService(
        @IdentitySSORetrofit retrofit: Retrofit
    ): SSOOneTimeTokenService {
        return retrofit.create(SSOOneTimeTokenService::class.java)
    }

    @AuthServiceRetrofit
    @Provides
    fun provideAuthenticationRetrofit(
        okHttpCallFactory: Call.Factory
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so keep the trailing
        // slash. Relative endpoint paths in the service interfaces resolve against it.
        return Retrofit
            .Builder()
            .baseUrl("https://auth.services.example/")
            .callFactory(okHttpCallFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * The PIN hash, PIN login and one-time token services all come from the identity SSO Retrofit.
     */
    @Provides
    fun provideSSOPinHashService(
        @IdentitySSORetrofit retrofit: Retrofit
    ): SSOPinHashService {
        return retrofit
            .create(SSOPinHashService::class.java)
    }

    @Provides
    fun provideSSOPinLoginService(
        @IdentitySSORetrofit retrofit: Retrofit
    ): SSOPinLoginService {
        return retrofit
            .create(SSOPinLoginService::class.java)
    }

    @IdentitySSORetrofit
    @Provides
    fun provideIdentitySSORetrofit(okHttpFactory: Call.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://identitysso.services.example/")
            .callFactory(okHttpFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @TransferServiceRetrofit
    @Provides
    fun provideTransferServiceRetrofit(
        okHttpFactory: Call.Factory
    ): Retrofit {
        // This base URL has a path, so relative endpoints in TransferService resolve under it. An
        // endpoint that starts with a slash would drop that path.
        return Retrofit.Builder()
            .baseUrl("https://www.betting.example/api/identity/")
            .callFactory(okHttpFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
