/*
 * Builds a GetAccessTokenInfoUseCase from a CoroutineDispatcher and an AuthenticationRepository,
 * both pulled from providers at the moment get() runs, then passes them to
 * AuthActivityModule.provideCheckTokenInfoUseCase. The static create() builds the factory from a
 * module and two providers, and the static provide method lets callers that already hold resolved
 * dependencies skip the providers. Either way the result passes a non-null check.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetAccessTokenInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthActivityModule_ProvideCheckTokenInfoUseCaseFactory implements Factory<GetAccessTokenInfoUseCase> {
  private final AuthActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvideCheckTokenInfoUseCaseFactory(AuthActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public GetAccessTokenInfoUseCase get() {
    // The dispatcher provider is asked first, then the repository provider, following Java's
    // left-to-right argument evaluation; both are queried again on every get().
    return provideCheckTokenInfoUseCase(module, dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvideCheckTokenInfoUseCaseFactory create(
      AuthActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvideCheckTokenInfoUseCaseFactory(module, dispatcherProvider, authenticationRepositoryProvider);
  }

  public static GetAccessTokenInfoUseCase provideCheckTokenInfoUseCase(AuthActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckTokenInfoUseCase(dispatcher, authenticationRepository));
  }
}
