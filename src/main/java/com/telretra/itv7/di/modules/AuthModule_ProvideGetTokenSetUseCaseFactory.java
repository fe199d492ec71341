/*
 * Produces a GetTokenSetUseCase for the Dagger graph by fetching a CoroutineDispatcher and an
 * AuthenticationRepository and delegating construction to AuthModule.INSTANCE. The factory holds
 * only the two providers; all work happens in get, which is called each time the use case is
 * needed.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetTokenSetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideGetTokenSetUseCaseFactory implements Factory<GetTokenSetUseCase> {
  /**
   * Read on each get call and never cached by this class.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> repositoryProvider;

  public AuthModule_ProvideGetTokenSetUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTokenSetUseCase get() {
    // Each call runs both providers and then the module method, dispatcher first and repository
    // second.
    return provideGetTokenSetUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Overload for javax.inject providers; each one is converted with Providers.asDaggerProvider
   * before construction.
   */
  public static AuthModule_ProvideGetTokenSetUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> repositoryProvider) {
    return new AuthModule_ProvideGetTokenSetUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static AuthModule_ProvideGetTokenSetUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    return new AuthModule_ProvideGetTokenSetUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetTokenSetUseCase provideGetTokenSetUseCase(CoroutineDispatcher dispatcher,
      AuthenticationRepository repository) {
    // Throws NullPointerException if the module method yields null, which keeps a missing use case
    // from reaching the caller.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideGetTokenSetUseCase(dispatcher, repository));
  }
}
