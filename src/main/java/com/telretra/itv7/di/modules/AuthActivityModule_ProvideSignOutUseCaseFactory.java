/*
 * Assembles a SignOutUseCase from three provided inputs: a CoroutineDispatcher, an
 * AuthenticationRepository and Android's WebView CookieManager. get() resolves all three
 * providers, passes them to AuthActivityModule.provideSignOutUseCase, and null-checks what comes
 * back. The create() method and the constructor take the same four arguments in the same order,
 * and provideSignOutUseCase lets code that already holds resolved instances build the use case
 * without providers.
 */
package com.telretra.itv7.di.modules;

import android.webkit.CookieManager;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.SignOutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthActivityModule_ProvideSignOutUseCaseFactory implements Factory<SignOutUseCase> {
  private final AuthActivityModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Provider for the android.webkit cookie store, resolved only when get() runs, together with the
   * other two providers.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  public AuthActivityModule_ProvideSignOutUseCaseFactory(AuthActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Argument order matters: dispatcher, repository and cookie manager must line up with the
    // module method's parameters, and the providers are invoked in that order.
    return provideSignOutUseCase(module, dispatcherProvider.get(), authenticationRepositoryProvider.get(), cookieManagerProvider.get());
  }

  public static AuthActivityModule_ProvideSignOutUseCaseFactory create(AuthActivityModule module,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new AuthActivityModule_ProvideSignOutUseCaseFactory(module, dispatcherProvider, authenticationRepositoryProvider, cookieManagerProvider);
  }

  public static SignOutUseCase provideSignOutUseCase(AuthActivityModule instance,
      CoroutineDispatcher dispatcher, AuthenticationRepository authenticationRepository,
      CookieManager cookieManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignOutUseCase(dispatcher, authenticationRepository, cookieManager));
  }
}
