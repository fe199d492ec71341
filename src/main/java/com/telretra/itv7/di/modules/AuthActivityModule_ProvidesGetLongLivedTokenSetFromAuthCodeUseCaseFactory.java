/*
 * Builds a GetTokenSetFromAuthCodeUseCase from three provided inputs, a CoroutineDispatcher, an
 * AuthenticationRepository and an AuthResultToCodeExchangeMapper, by resolving them in get() and
 * passing them to AuthActivityModule.providesGetLongLivedTokenSetFromAuthCodeUseCase. The mapper
 * is a type AuthActivityModule can also supply through its provideAuthResultToCodeExchangeMapper
 * method. Construction only stores providers, so the dependencies need not exist until get() runs.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper;
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthActivityModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory implements Factory<GetTokenSetFromAuthCodeUseCase> {
  private final AuthActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Provider for the mapper that the use case receives as its third argument; like the other two
   * providers it is resolved only inside get().
   */
  private final Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider;

  public AuthActivityModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory(
      AuthActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authResultToCodeExchangeMapperProvider = authResultToCodeExchangeMapperProvider;
  }

  @Override
  public GetTokenSetFromAuthCodeUseCase get() {
    // All three providers are resolved on every call in parameter order (dispatcher, repository,
    // mapper); nothing is cached, so each call reruns the module method.
    return providesGetLongLivedTokenSetFromAuthCodeUseCase(module, dispatcherProvider.get(), authenticationRepositoryProvider.get(), authResultToCodeExchangeMapperProvider.get());
  }

  public static AuthActivityModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory create(
      AuthActivityModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider) {
    return new AuthActivityModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory(module, dispatcherProvider, authenticationRepositoryProvider, authResultToCodeExchangeMapperProvider);
  }

  public static GetTokenSetFromAuthCodeUseCase providesGetLongLivedTokenSetFromAuthCodeUseCase(
      AuthActivityModule instance, CoroutineDispatcher dispatcher,
      AuthenticationRepository authenticationRepository,
      AuthResultToCodeExchangeMapper authResultToCodeExchangeMapper) {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGetLongLivedTokenSetFromAuthCodeUseCase(dispatcher, authenticationRepository, authResultToCodeExchangeMapper));
  }
}
