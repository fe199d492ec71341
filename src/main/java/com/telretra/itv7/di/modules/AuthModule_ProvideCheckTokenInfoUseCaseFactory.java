/*
 * Supplies a GetAccessTokenInfoUseCase built by AuthModule.INSTANCE.provideCheckTokenInfoUseCase
 * from a coroutine dispatcher and an AuthenticationRepository. The constructor stores the two
 * providers. Each get() reads both, dispatcher first, then passes them through the static provide
 * method, which throws if the module returns null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetAccessTokenInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideCheckTokenInfoUseCaseFactory implements Factory<GetAccessTokenInfoUseCase> {
  /**
   * The dispatcher comes first in this factory's parameter lists, unlike the repository factory
   * where it comes last, so argument order has to be checked per factory.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthModule_ProvideCheckTokenInfoUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public GetAccessTokenInfoUseCase get() {
    // Each call reads the repository provider again; whether it returns the same repository every
    // time depends on how that provider is bound.
    return provideCheckTokenInfoUseCase(dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  public static AuthModule_ProvideCheckTokenInfoUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideCheckTokenInfoUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvideCheckTokenInfoUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideCheckTokenInfoUseCaseFactory(dispatcherProvider, authenticationRepositoryProvider);
  }

  public static GetAccessTokenInfoUseCase provideCheckTokenInfoUseCase(
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository) {
    // A null use case from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideCheckTokenInfoUseCase(dispatcher, authenticationRepository));
  }
}
