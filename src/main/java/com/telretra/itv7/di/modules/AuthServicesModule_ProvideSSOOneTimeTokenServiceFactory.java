/*
 * Provides the SSOOneTimeTokenService by handing a Retrofit instance to
 * AuthServicesModule.provideSSOOneTimeTokenService. The Retrofit comes from retrofitProvider,
 * which is resolved on every get(). The service is therefore built against whatever Retrofit that
 * provider yields at that moment. The factory itself holds no service instance.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory implements Factory<SSOOneTimeTokenService> {
  private final AuthServicesModule module;

  /**
   * Supplied by the caller of the constructor or create; this class does not choose which Retrofit
   * it receives.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SSOOneTimeTokenService get() {
    return provideSSOOneTimeTokenService(module, retrofitProvider.get());
  }

  public static AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory create(
      AuthServicesModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory create(
      AuthServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException instead of a null service.
   */
  public static SSOOneTimeTokenService provideSSOOneTimeTokenService(AuthServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSSOOneTimeTokenService(retrofit));
  }
}
