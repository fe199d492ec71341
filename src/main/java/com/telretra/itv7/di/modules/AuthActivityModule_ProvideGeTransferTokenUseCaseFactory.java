/*
 * Produces a GetTransferTokenUseCase by resolving a CoroutineDispatcher and an
 * AuthenticationRepository from their providers and handing both to
 * AuthActivityModule.provideGeTransferTokenUseCase. Providers are stored unresolved at
 * construction, so nothing is looked up until get() is called, which lets this factory be built
 * before its dependencies are ready.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetTransferTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthActivityModule_ProvideGeTransferTokenUseCaseFactory implements Factory<GetTransferTokenUseCase> {
  private final AuthActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvideGeTransferTokenUseCaseFactory(AuthActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public GetTransferTokenUseCase get() {
    // Each call resolves both providers afresh, dispatcher first, and calls the module again;
    // repeated get() calls therefore yield whatever the module and the providers' own scoping
    // produce.
    return provideGeTransferTokenUseCase(module, dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvideGeTransferTokenUseCaseFactory create(
      AuthActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvideGeTransferTokenUseCaseFactory(module, dispatcherProvider, authenticationRepositoryProvider);
  }

  public static GetTransferTokenUseCase provideGeTransferTokenUseCase(AuthActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository) {
    // A null from the module method triggers a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGeTransferTokenUseCase(dispatcher, authenticationRepository));
  }
}
