/*
 * Supplies a GetTransferTokenUseCase to the Dagger graph by taking a CoroutineDispatcher and an
 * AuthenticationRepository from their providers and passing both to
 * AuthModule.INSTANCE.provideGeTransferTokenUseCase. The graph keeps one factory, built through
 * either create overload, and calls get each time it needs the use case. The static provide method
 * can also be called directly with objects that already exist, which skips the providers.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetTransferTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideGeTransferTokenUseCaseFactory implements Factory<GetTransferTokenUseCase> {
  /**
   * Asked again on every call to get; whether the same dispatcher comes back each time depends on
   * that provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthModule_ProvideGeTransferTokenUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public GetTransferTokenUseCase get() {
    // Java evaluates arguments left to right, so the dispatcher provider is queried before the
    // repository provider.
    return provideGeTransferTokenUseCase(dispatcherProvider.get(), authenticationRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so callers holding that
   * interface type can still build this factory.
   */
  public static AuthModule_ProvideGeTransferTokenUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideGeTransferTokenUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvideGeTransferTokenUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideGeTransferTokenUseCaseFactory(dispatcherProvider, authenticationRepositoryProvider);
  }

  public static GetTransferTokenUseCase provideGeTransferTokenUseCase(
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands out a null use case.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideGeTransferTokenUseCase(dispatcher, authenticationRepository));
  }
}
