/*
 * Produces the Retrofit instance for transfer requests by giving a Call.Factory to
 * AuthServicesModule.provideTransferServiceRetrofit. It is a separate Factory<Retrofit>, like the
 * other Retrofit factories here, and differs only in which module method it calls. The call
 * factory is resolved on each get().
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideTransferServiceRetrofitFactory implements Factory<Retrofit> {
  private final AuthServicesModule module;

  /**
   * Any Call.Factory implementation can be supplied; the module receives it unchanged.
   */
  private final Provider<Call.Factory> okHttpFactoryProvider;

  public AuthServicesModule_ProvideTransferServiceRetrofitFactory(AuthServicesModule module,
      Provider<Call.Factory> okHttpFactoryProvider) {
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideTransferServiceRetrofit(module, okHttpFactoryProvider.get());
  }

  /**
   * The javax.inject overload wraps its argument with Providers.asDaggerProvider before
   * construction.
   */
  public static AuthServicesModule_ProvideTransferServiceRetrofitFactory create(
      AuthServicesModule module, javax.inject.Provider<Call.Factory> okHttpFactoryProvider) {
    return new AuthServicesModule_ProvideTransferServiceRetrofitFactory(module, Providers.asDaggerProvider(okHttpFactoryProvider));
  }

  public static AuthServicesModule_ProvideTransferServiceRetrofitFactory create(
      AuthServicesModule module, Provider<Call.Factory> okHttpFactoryProvider) {
    return new AuthServicesModule_ProvideTransferServiceRetrofitFactory(module, okHttpFactoryProvider);
  }

  /**
   * A null Retrofit from the module causes NullPointerException here.
   */
  public static Retrofit provideTransferServiceRetrofit(AuthServicesModule instance,
      Call.Factory okHttpFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferServiceRetrofit(okHttpFactory));
  }
}
