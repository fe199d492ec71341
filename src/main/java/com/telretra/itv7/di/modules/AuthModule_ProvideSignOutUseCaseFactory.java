/*
 * Supplies a SignOutUseCase by resolving a coroutine dispatcher, the authentication repository and
 * a CookieHelper from providers, then passing them to AuthModule.INSTANCE.provideSignOutUseCase.
 * get() resolves all three providers again on every call, so each call runs the module method
 * anew. The static provideSignOutUseCase rejects a null result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.SignOutUseCase;
import com.telretra.itv7.helpers.CookieHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideSignOutUseCaseFactory implements Factory<SignOutUseCase> {
  /**
   * Dispatcher handed to the use case; which dispatcher is bound here is decided by whoever
   * supplies this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  /**
   * Stores the three providers without resolving them, so no repository or cookie helper is
   * created until get().
   */
  public AuthModule_ProvideSignOutUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CookieHelper> cookieHelperProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.cookieHelperProvider = cookieHelperProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Resolves the dispatcher, then the repository, then the cookie helper; an exception from any
    // provider stops the use case from being built.
    return provideSignOutUseCase(dispatcherProvider.get(), authenticationRepositoryProvider.get(), cookieHelperProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider so that both create overloads
   * produce the same field types.
   */
  public static AuthModule_ProvideSignOutUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<CookieHelper> cookieHelperProvider) {
    return new AuthModule_ProvideSignOutUseCaseFactory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(authenticationRepositoryProvider), Providers.asDaggerProvider(cookieHelperProvider));
  }

  public static AuthModule_ProvideSignOutUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CookieHelper> cookieHelperProvider) {
    return new AuthModule_ProvideSignOutUseCaseFactory(dispatcherProvider, authenticationRepositoryProvider, cookieHelperProvider);
  }

  /**
   * Callable with concrete instances; checkNotNullFromProvides turns a null return from the module
   * into a NullPointerException at this point rather than at a later use.
   */
  public static SignOutUseCase provideSignOutUseCase(CoroutineDispatcher dispatcher,
      AuthenticationRepository authenticationRepository, CookieHelper cookieHelper) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideSignOutUseCase(dispatcher, authenticationRepository, cookieHelper));
  }
}
