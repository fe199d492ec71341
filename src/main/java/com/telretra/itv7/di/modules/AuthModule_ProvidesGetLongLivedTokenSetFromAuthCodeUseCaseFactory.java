/*
 * Supplies a GetTokenSetFromAuthCodeUseCase by resolving a coroutine dispatcher, the
 * authentication repository and an AuthResultToCodeExchangeMapper, then passing them to
 * AuthModule.INSTANCE.providesGetLongLivedTokenSetFromAuthCodeUseCase. The factory's type
 * parameter and the module method's return type are GetTokenSetFromAuthCodeUseCase, even though
 * the method name says LongLived. Every get() resolves all three providers and runs the module
 * method again, and the static helper rejects a null result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper;
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bound under the GetTokenSetFromAuthCodeUseCase type, so injection sites ask for that type and
 * this factory serves them.
 */
public final class AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory implements Factory<GetTokenSetFromAuthCodeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Mapper passed as the third argument; it must be resolvable whenever get() runs, or the whole
   * use case fails to build.
   */
  private final Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider;

  /**
   * Keeps the three providers unresolved until get(), so creating the factory has no side effects
   * on the repository or the mapper.
   */
  public AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authResultToCodeExchangeMapperProvider = authResultToCodeExchangeMapperProvider;
  }

  @Override
  public GetTokenSetFromAuthCodeUseCase get() {
    // Arguments are resolved left to right (dispatcher, repository, mapper); a failure in an
    // earlier provider means the later ones are never called.
    return providesGetLongLivedTokenSetFromAuthCodeUseCase(dispatcherProvider.get(), authenticationRepositoryProvider.get(), authResultToCodeExchangeMapperProvider.get());
  }

  public static AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider so that the fields have
    // one uniform type.
    return new AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(authenticationRepositoryProvider), Providers.asDaggerProvider(authResultToCodeExchangeMapperProvider));
  }

  public static AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AuthResultToCodeExchangeMapper> authResultToCodeExchangeMapperProvider) {
    // Dagger providers are stored as given, without wrapping.
    return new AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory(dispatcherProvider, authenticationRepositoryProvider, authResultToCodeExchangeMapperProvider);
  }

  /**
   * Static helper shared by get() and direct callers; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static GetTokenSetFromAuthCodeUseCase providesGetLongLivedTokenSetFromAuthCodeUseCase(
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository,
      AuthResultToCodeExchangeMapper authResultToCodeExchangeMapper) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.providesGetLongLivedTokenSetFromAuthCodeUseCase(dispatcher, authenticationRepository, authResultToCodeExchangeMapper));
  }
}
