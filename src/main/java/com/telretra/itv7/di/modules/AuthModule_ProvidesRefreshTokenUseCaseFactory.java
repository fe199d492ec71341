/*
 * Supplies a RefreshTokenUseCase by resolving a coroutine dispatcher and the authentication
 * repository and passing both to AuthModule.INSTANCE.providesRefreshTokenUseCase. Each get()
 * resolves both providers and calls the module again, and a null result is rejected before it is
 * returned.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.RefreshTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvidesRefreshTokenUseCaseFactory implements Factory<RefreshTokenUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Stores both providers without resolving them, so the repository is not created until the use
   * case is requested.
   */
  public AuthModule_ProvidesRefreshTokenUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public RefreshTokenUseCase get() {
    // The dispatcher is resolved before the repository; if either provider throws, no use case is
    // returned.
    return providesRefreshTokenUseCase(dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  public static AuthModule_ProvidesRefreshTokenUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    // Adapts javax.inject.Provider arguments with Providers.asDaggerProvider so the stored fields
    // match the other overload.
    return new AuthModule_ProvidesRefreshTokenUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvidesRefreshTokenUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvidesRefreshTokenUseCaseFactory(dispatcherProvider, authenticationRepositoryProvider);
  }

  /**
   * Usable with concrete instances; checkNotNullFromProvides throws a NullPointerException when
   * the module method yields null.
   */
  public static RefreshTokenUseCase providesRefreshTokenUseCase(CoroutineDispatcher dispatcher,
      AuthenticationRepository authenticationRepository) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.providesRefreshTokenUseCase(dispatcher, authenticationRepository));
  }
}
