/*
 * Provides a RefreshTokenUseCase by resolving a CoroutineDispatcher and an
 * AuthenticationRepository and passing them to AuthActivityModule.providesRefreshTokenUseCase. The
 * factory keeps the module and both providers as final fields set once in the constructor, and
 * get() is the only instance method that reads them. Callers that already have resolved values can
 * use the static providesRefreshTokenUseCase instead.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.RefreshTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthActivityModule_ProvidesRefreshTokenUseCaseFactory implements Factory<RefreshTokenUseCase> {
  private final AuthActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvidesRefreshTokenUseCaseFactory(AuthActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public RefreshTokenUseCase get() {
    // Both dependencies are fetched anew per call, dispatcher before repository, and the module's
    // return value is null-checked by the static helper.
    return providesRefreshTokenUseCase(module, dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvidesRefreshTokenUseCaseFactory create(
      AuthActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvidesRefreshTokenUseCaseFactory(module, dispatcherProvider, authenticationRepositoryProvider);
  }

  public static RefreshTokenUseCase providesRefreshTokenUseCase(AuthActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository) {
    // A null return becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesRefreshTokenUseCase(dispatcher, authenticationRepository));
  }
}
