/*
 * Builds an AuthViewModelFactory from seven inputs: a token-from-auth-code use case, auth
 * parameters, an SSO token store, stored app config, SSO migration status, SSO quick login and a
 * sign-out use case. Unlike the AppModule factories, it calls the provide method on an
 * AuthActivityModule instance passed in, so the result can depend on that module object's own
 * state. The constructor keeps the module and seven providers. Each get() pulls one value from
 * each provider and passes them all, with the module, to the static provideAuthViewModelFactory,
 * which rejects a null result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;
import com.telretra.itv7.data.auth.AuthParamsProvider;
import com.telretra.itv7.data.banner.AppConfigLocalDataSource;
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase;
import com.telretra.itv7.domain.auth.SignOutUseCase;
import com.telretra.itv7.ui.AuthViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthActivityModule_ProvideAuthViewModelFactoryFactory implements Factory<AuthViewModelFactory> {
  /**
   * This module object's instance method does the real construction. It is stored as given, not
   * wrapped in a provider, so every get() uses this same object.
   */
  private final AuthActivityModule module;

  private final Provider<GetTokenSetFromAuthCodeUseCase> tokenSetFromAuthCodeUseCaseProvider;

  private final Provider<AuthParamsProvider> authParamsProvider;

  private final Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider;

  private final Provider<AppConfigLocalDataSource> storedConfigProvider;

  private final Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider;

  private final Provider<SSOQuickLogin> ssoQuickLoginProvider;

  private final Provider<SignOutUseCase> oauthSignOutUseCaseProvider;

  /**
   * The parameters are positional and each provider has a distinct type, so the compiler catches a
   * mismatched argument. Their order still has to match the create overloads and the provide call.
   */
  public AuthActivityModule_ProvideAuthViewModelFactoryFactory(AuthActivityModule module,
      Provider<GetTokenSetFromAuthCodeUseCase> tokenSetFromAuthCodeUseCaseProvider,
      Provider<AuthParamsProvider> authParamsProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<AppConfigLocalDataSource> storedConfigProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<SignOutUseCase> oauthSignOutUseCaseProvider) {
    this.module = module;
    this.tokenSetFromAuthCodeUseCaseProvider = tokenSetFromAuthCodeUseCaseProvider;
    this.authParamsProvider = authParamsProvider;
    this.ssoTokenLocalDataStoreProvider = ssoTokenLocalDataStoreProvider;
    this.storedConfigProvider = storedConfigProvider;
    this.ssoRemoteMigrationStatusProvider = ssoRemoteMigrationStatusProvider;
    this.ssoQuickLoginProvider = ssoQuickLoginProvider;
    this.oauthSignOutUseCaseProvider = oauthSignOutUseCaseProvider;
  }

  @Override
  public AuthViewModelFactory get() {
    // All seven providers are asked on every call, left to right; if one throws, the rest are
    // skipped and no view-model factory is built.
    return provideAuthViewModelFactory(module, tokenSetFromAuthCodeUseCaseProvider.get(), authParamsProvider.get(), ssoTokenLocalDataStoreProvider.get(), storedConfigProvider.get(), ssoRemoteMigrationStatusProvider.get(), ssoQuickLoginProvider.get(), oauthSignOutUseCaseProvider.get());
  }

  public static AuthActivityModule_ProvideAuthViewModelFactoryFactory create(
      AuthActivityModule module,
      javax.inject.Provider<GetTokenSetFromAuthCodeUseCase> tokenSetFromAuthCodeUseCaseProvider,
      javax.inject.Provider<AuthParamsProvider> authParamsProvider,
      javax.inject.Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      javax.inject.Provider<AppConfigLocalDataSource> storedConfigProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      javax.inject.Provider<SSOQuickLogin> ssoQuickLoginProvider,
      javax.inject.Provider<SignOutUseCase> oauthSignOutUseCaseProvider) {
    // Only the providers are adapted with Providers.asDaggerProvider; the module object is passed
    // through untouched.
    return new AuthActivityModule_ProvideAuthViewModelFactoryFactory(module, Providers.asDaggerProvider(tokenSetFromAuthCodeUseCaseProvider), Providers.asDaggerProvider(authParamsProvider), Providers.asDaggerProvider(ssoTokenLocalDataStoreProvider), Providers.asDaggerProvider(storedConfigProvider), Providers.asDaggerProvider(ssoRemoteMigrationStatusProvider), Providers.asDaggerProvider(ssoQuickLoginProvider), Providers.asDaggerProvider(oauthSignOutUseCaseProvider));
  }

  public static AuthActivityModule_ProvideAuthViewModelFactoryFactory create(
      AuthActivityModule module,
      Provider<GetTokenSetFromAuthCodeUseCase> tokenSetFromAuthCodeUseCaseProvider,
      Provider<AuthParamsProvider> authParamsProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<AppConfigLocalDataSource> storedConfigProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<SignOutUseCase> oauthSignOutUseCaseProvider) {
    return new AuthActivityModule_ProvideAuthViewModelFactoryFactory(module, tokenSetFromAuthCodeUseCaseProvider, authParamsProvider, ssoTokenLocalDataStoreProvider, storedConfigProvider, ssoRemoteMigrationStatusProvider, ssoQuickLoginProvider, oauthSignOutUseCaseProvider);
  }

  /**
   * Static, so callers holding plain values rather than providers can reach the same null-checked
   * construction path without a factory instance.
   */
  public static AuthViewModelFactory provideAuthViewModelFactory(AuthActivityModule instance,
      GetTokenSetFromAuthCodeUseCase tokenSetFromAuthCodeUseCase,
      AuthParamsProvider authParamsProvider, SSOTokenLocalDataStore ssoTokenLocalDataStore,
      AppConfigLocalDataSource storedConfig, SSORemoteMigrationStatus ssoRemoteMigrationStatus,
      SSOQuickLogin ssoQuickLogin, SignOutUseCase oauthSignOutUseCase) {
    // The module's method receives the seven values in the same order as this method's parameters.
    // A null return is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthViewModelFactory(tokenSetFromAuthCodeUseCase, authParamsProvider, ssoTokenLocalDataStore, storedConfig, ssoRemoteMigrationStatus, ssoQuickLogin, oauthSignOutUseCase));
  }
}
