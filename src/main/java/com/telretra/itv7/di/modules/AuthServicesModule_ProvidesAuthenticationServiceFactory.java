/*
 * Supplies the AuthenticationService by passing a Retrofit to
 * AuthServicesModule.providesAuthenticationService; the Retrofit is taken from retrofitProvider on
 * every get(). The provide path is static, so it can also be called directly with a module and a
 * Retrofit, bypassing the provider.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvidesAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final AuthServicesModule module;

  /**
   * Supplied by whoever constructs the factory; this class does not select which Retrofit it uses.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthServicesModule_ProvidesAuthenticationServiceFactory(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    return providesAuthenticationService(module, retrofitProvider.get());
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider; the next overload takes a
   * Dagger provider as is.
   */
  public static AuthServicesModule_ProvidesAuthenticationServiceFactory create(
      AuthServicesModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvidesAuthenticationServiceFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AuthServicesModule_ProvidesAuthenticationServiceFactory create(
      AuthServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvidesAuthenticationServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static AuthenticationService providesAuthenticationService(AuthServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticationService(retrofit));
  }
}
