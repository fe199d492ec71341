/*
 * Builds an SSOPinLoginService from a Retrofit instance through
 * AuthServicesModule.provideSSOPinLoginService. Each get() asks retrofitProvider for a Retrofit
 * and the module for a new result. This factory stores neither the Retrofit nor the service.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.SSOPinLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideSSOPinLoginServiceFactory implements Factory<SSOPinLoginService> {
  private final AuthServicesModule module;

  /**
   * Resolved lazily: nothing is fetched from it until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthServicesModule_ProvideSSOPinLoginServiceFactory(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SSOPinLoginService get() {
    return provideSSOPinLoginService(module, retrofitProvider.get());
  }

  /**
   * Converts a javax.inject provider to the Dagger provider type with Providers.asDaggerProvider.
   */
  public static AuthServicesModule_ProvideSSOPinLoginServiceFactory create(
      AuthServicesModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOPinLoginServiceFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AuthServicesModule_ProvideSSOPinLoginServiceFactory create(
      AuthServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOPinLoginServiceFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; a null return from the module raises
   * NullPointerException.
   */
  public static SSOPinLoginService provideSSOPinLoginService(AuthServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSSOPinLoginService(retrofit));
  }
}
