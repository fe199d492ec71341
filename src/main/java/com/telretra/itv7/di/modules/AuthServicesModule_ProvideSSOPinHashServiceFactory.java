/*
 * Supplies an SSOPinHashService by passing a Retrofit to
 * AuthServicesModule.provideSSOPinHashService; the Retrofit is resolved from retrofitProvider on
 * each get(). get() and the static provideSSOPinHashService share one path, so the null check
 * applies whichever entry point is used.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.SSOPinHashService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideSSOPinHashServiceFactory implements Factory<SSOPinHashService> {
  private final AuthServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServicesModule_ProvideSSOPinHashServiceFactory(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SSOPinHashService get() {
    return provideSSOPinHashService(module, retrofitProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider; the overload below stores a
   * Dagger provider as is.
   */
  public static AuthServicesModule_ProvideSSOPinHashServiceFactory create(AuthServicesModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOPinHashServiceFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AuthServicesModule_ProvideSSOPinHashServiceFactory create(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOPinHashServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException when the module method returns null, so consumers never see a null
   * service.
   */
  public static SSOPinHashService provideSSOPinHashService(AuthServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSSOPinHashService(retrofit));
  }
}
