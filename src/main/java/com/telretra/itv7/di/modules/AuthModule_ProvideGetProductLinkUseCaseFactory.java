/*
 * Gives the Dagger graph a GetProductLinkUseCase, made by AuthModule.INSTANCE from a
 * CoroutineDispatcher and an AuthenticationRepository that are read from providers on each get.
 * Callers build the factory once through create, then call get per request;
 * provideGetProductLinkUseCase performs the same construction without any providers.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.GetProductLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideGetProductLinkUseCaseFactory implements Factory<GetProductLinkUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Queried on every get, so any reuse of the repository is decided by this provider, not by the
   * factory.
   */
  private final Provider<AuthenticationRepository> repositoryProvider;

  public AuthModule_ProvideGetProductLinkUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProductLinkUseCase get() {
    // The dispatcher is fetched before the repository because Java evaluates arguments from left
    // to right.
    return provideGetProductLinkUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Adapts javax.inject providers through Providers.asDaggerProvider and then builds the factory
   * the same way the other overload does.
   */
  public static AuthModule_ProvideGetProductLinkUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> repositoryProvider) {
    return new AuthModule_ProvideGetProductLinkUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static AuthModule_ProvideGetProductLinkUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    return new AuthModule_ProvideGetProductLinkUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetProductLinkUseCase provideGetProductLinkUseCase(CoroutineDispatcher dispatcher,
      AuthenticationRepository repository) {
    // A null return from the module method is turned into a NullPointerException here rather than
    // being passed on.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideGetProductLinkUseCase(dispatcher, repository));
  }
}
