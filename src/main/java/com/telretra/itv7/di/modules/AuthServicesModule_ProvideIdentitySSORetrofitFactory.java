/*
 * Produces the Retrofit instance for identity SSO requests by passing the call factory to
 * AuthServicesModule.provideIdentitySSORetrofit. It is a separate Factory<Retrofit> with the same
 * shape as the other Retrofit factories here; only the module method it calls differs. Each get()
 * resolves the call factory and calls the module again, and no result is kept.
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideIdentitySSORetrofitFactory implements Factory<Retrofit> {
  private final AuthServicesModule module;

  private final Provider<Call.Factory> okHttpFactoryProvider;

  public AuthServicesModule_ProvideIdentitySSORetrofitFactory(AuthServicesModule module,
      Provider<Call.Factory> okHttpFactoryProvider) {
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideIdentitySSORetrofit(module, okHttpFactoryProvider.get());
  }

  /**
   * The javax.inject overload wraps its argument with Providers.asDaggerProvider; the overload
   * below stores its argument unchanged.
   */
  public static AuthServicesModule_ProvideIdentitySSORetrofitFactory create(
      AuthServicesModule module, javax.inject.Provider<Call.Factory> okHttpFactoryProvider) {
    return new AuthServicesModule_ProvideIdentitySSORetrofitFactory(module, Providers.asDaggerProvider(okHttpFactoryProvider));
  }

  public static AuthServicesModule_ProvideIdentitySSORetrofitFactory create(
      AuthServicesModule module, Provider<Call.Factory> okHttpFactoryProvider) {
    return new AuthServicesModule_ProvideIdentitySSORetrofitFactory(module, okHttpFactoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static Retrofit provideIdentitySSORetrofit(AuthServicesModule instance,
      Call.Factory okHttpFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdentitySSORetrofit(okHttpFactory));
  }
}
