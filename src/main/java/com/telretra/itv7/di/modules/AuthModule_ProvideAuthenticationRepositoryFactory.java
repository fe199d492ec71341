/*
 * Supplies an AuthenticationRepository built by
 * AuthModule.INSTANCE.provideAuthenticationRepository from an authentication service, a transfer
 * service, a client-id source, the local authentication data source and a coroutine dispatcher.
 * The constructor keeps five providers. get() reads each once per call and forwards the values
 * through the static provide method, which throws if the module yields null. Because the local
 * data source arrives through a provider, whether repositories share one instance is decided by
 * that provider, not by this factory.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthClientIdProvider;
import com.telretra.itv7.data.auth.AuthenticationLocalDataSource;
import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.data.auth.AuthenticationService;
import com.telretra.itv7.data.auth.TransferService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<TransferService> transferServiceProvider;

  /**
   * Despite its name, this field is a Provider of AuthClientIdProvider; its get() yields an
   * AuthClientIdProvider object, which is passed to the module as is.
   */
  private final Provider<AuthClientIdProvider> clientIdProvider;

  private final Provider<AuthenticationLocalDataSource> authenticationLocalDataSourceProvider;

  /**
   * Whatever CoroutineDispatcher this provider yields is handed unchanged to the module as its
   * last argument; this factory picks none itself.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthModule_ProvideAuthenticationRepositoryFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<TransferService> transferServiceProvider,
      Provider<AuthClientIdProvider> clientIdProvider,
      Provider<AuthenticationLocalDataSource> authenticationLocalDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.transferServiceProvider = transferServiceProvider;
    this.clientIdProvider = clientIdProvider;
    this.authenticationLocalDataSourceProvider = authenticationLocalDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // All five providers are read on every call, left to right; an exception from an early one
    // stops the later ones from being read.
    return provideAuthenticationRepository(authenticationServiceProvider.get(), transferServiceProvider.get(), clientIdProvider.get(), authenticationLocalDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static AuthModule_ProvideAuthenticationRepositoryFactory create(
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<TransferService> transferServiceProvider,
      javax.inject.Provider<AuthClientIdProvider> clientIdProvider,
      javax.inject.Provider<AuthenticationLocalDataSource> authenticationLocalDataSourceProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Both create overloads lead to the same constructor; this one first adapts javax.inject
    // providers with Providers.asDaggerProvider.
    return new AuthModule_ProvideAuthenticationRepositoryFactory(Providers.asDaggerProvider(authenticationServiceProvider), Providers.asDaggerProvider(transferServiceProvider), Providers.asDaggerProvider(clientIdProvider), Providers.asDaggerProvider(authenticationLocalDataSourceProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static AuthModule_ProvideAuthenticationRepositoryFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<TransferService> transferServiceProvider,
      Provider<AuthClientIdProvider> clientIdProvider,
      Provider<AuthenticationLocalDataSource> authenticationLocalDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthModule_ProvideAuthenticationRepositoryFactory(authenticationServiceProvider, transferServiceProvider, clientIdProvider, authenticationLocalDataSourceProvider, dispatcherProvider);
  }

  public static AuthenticationRepository provideAuthenticationRepository(
      AuthenticationService authenticationService, TransferService transferService,
      AuthClientIdProvider clientIdProvider,
      AuthenticationLocalDataSource authenticationLocalDataSource,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides turns a null repository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthenticationRepository(authenticationService, transferService, clientIdProvider, authenticationLocalDataSource, dispatcher));
  }
}
