/*
 * Supplies a GetProductLinkUseCase from MainActivityModule rather than the auth module, though it
 * still needs an AuthenticationRepository along with a CoroutineDispatcher. get() resolves both
 * providers and passes them to provideGetProductLinkUseCase; the static create() and provide
 * methods mirror the constructor and get() for callers that build the factory or the use case
 * directly.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetProductLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainActivityModule_ProvideGetProductLinkUseCaseFactory implements Factory<GetProductLinkUseCase> {
  private final MainActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Named repositoryProvider but typed as an AuthenticationRepository provider; it is resolved on
   * each get() after the dispatcher.
   */
  private final Provider<AuthenticationRepository> repositoryProvider;

  public MainActivityModule_ProvideGetProductLinkUseCaseFactory(MainActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProductLinkUseCase get() {
    return provideGetProductLinkUseCase(module, dispatcherProvider.get(), repositoryProvider.get());
  }

  public static MainActivityModule_ProvideGetProductLinkUseCaseFactory create(
      MainActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    return new MainActivityModule_ProvideGetProductLinkUseCaseFactory(module, dispatcherProvider, repositoryProvider);
  }

  public static GetProductLinkUseCase provideGetProductLinkUseCase(MainActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository repository) {
    // A null from MainActivityModule triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetProductLinkUseCase(dispatcher, repository));
  }
}
