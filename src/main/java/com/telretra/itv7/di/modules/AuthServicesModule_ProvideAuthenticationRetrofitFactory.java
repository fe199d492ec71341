/*
 * Supplies the Retrofit instance used for authentication calls by handing a Call.Factory to
 * AuthServicesModule.provideAuthenticationRetrofit. On every get() the call factory is fetched
 * from its provider and the module is asked again. Nothing is cached in this class.
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideAuthenticationRetrofitFactory implements Factory<Retrofit> {
  private final AuthServicesModule module;

  /**
   * Typed as Call.Factory rather than OkHttpClient, so any Call.Factory implementation can back
   * the Retrofit instance.
   */
  private final Provider<Call.Factory> okHttpCallFactoryProvider;

  public AuthServicesModule_ProvideAuthenticationRetrofitFactory(AuthServicesModule module,
      Provider<Call.Factory> okHttpCallFactoryProvider) {
    this.module = module;
    this.okHttpCallFactoryProvider = okHttpCallFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthenticationRetrofit(module, okHttpCallFactoryProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static AuthServicesModule_ProvideAuthenticationRetrofitFactory create(
      AuthServicesModule module,
      javax.inject.Provider<Call.Factory> okHttpCallFactoryProvider) {
    return new AuthServicesModule_ProvideAuthenticationRetrofitFactory(module, Providers.asDaggerProvider(okHttpCallFactoryProvider));
  }

  public static AuthServicesModule_ProvideAuthenticationRetrofitFactory create(
      AuthServicesModule module, Provider<Call.Factory> okHttpCallFactoryProvider) {
    return new AuthServicesModule_ProvideAuthenticationRetrofitFactory(module, okHttpCallFactoryProvider);
  }

  /**
   * A null Retrofit from the module raises NullPointerException here.
   */
  public static Retrofit provideAuthenticationRetrofit(AuthServicesModule instance,
      Call.Factory okHttpCallFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRetrofit(okHttpCallFactory));
  }
}
