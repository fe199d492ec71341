/*
 * Produces a GetTokenSetUseCase through MainActivityModule.provideGetTokenSetUseCase, feeding it a
 * CoroutineDispatcher and an AuthenticationRepository drawn from providers. Only the module and
 * providers are captured at construction; the actual dependencies are looked up on each get(), and
 * the module's result is checked for null before it is returned.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetTokenSetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainActivityModule_ProvideGetTokenSetUseCaseFactory implements Factory<GetTokenSetUseCase> {
  private final MainActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> repositoryProvider;

  public MainActivityModule_ProvideGetTokenSetUseCaseFactory(MainActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTokenSetUseCase get() {
    // No memoisation: every call queries both providers, dispatcher first, and invokes the module
    // method again.
    return provideGetTokenSetUseCase(module, dispatcherProvider.get(), repositoryProvider.get());
  }

  public static MainActivityModule_ProvideGetTokenSetUseCaseFactory create(
      MainActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    return new MainActivityModule_ProvideGetTokenSetUseCaseFactory(module, dispatcherProvider, repositoryProvider);
  }

  public static GetTokenSetUseCase provideGetTokenSetUseCase(MainActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository repository) {
    // checkNotNullFromProvides turns a null use case into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideGetTokenSetUseCase(dispatcher, repository));
  }
}
