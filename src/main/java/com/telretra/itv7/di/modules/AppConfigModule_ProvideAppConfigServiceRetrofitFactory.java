/*
 * Dagger factory for the Retrofit instance behind the app-config service: get takes an OkHttp
 * Call.Factory from its provider and passes it to AppConfigModule.provideAppConfigServiceRetrofit.
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class AppConfigModule_ProvideAppConfigServiceRetrofitFactory implements Factory<Retrofit> {
  private final AppConfigModule module;

  /**
   * Typed as Call.Factory rather than OkHttpClient, so any call factory the component binds can
   * back the Retrofit instance.
   */
  private final Provider<Call.Factory> okHttpFactoryProvider;

  public AppConfigModule_ProvideAppConfigServiceRetrofitFactory(AppConfigModule module,
      Provider<Call.Factory> okHttpFactoryProvider) {
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The call factory is resolved anew on each call; this factory keeps no Retrofit instance of
    // its own.
    return provideAppConfigServiceRetrofit(module, okHttpFactoryProvider.get());
  }

  public static AppConfigModule_ProvideAppConfigServiceRetrofitFactory create(AppConfigModule module,
      javax.inject.Provider<Call.Factory> okHttpFactoryProvider) {
    return new AppConfigModule_ProvideAppConfigServiceRetrofitFactory(module, Providers.asDaggerProvider(okHttpFactoryProvider));
  }

  public static AppConfigModule_ProvideAppConfigServiceRetrofitFactory create(AppConfigModule module,
      Provider<Call.Factory> okHttpFactoryProvider) {
    return new AppConfigModule_ProvideAppConfigServiceRetrofitFactory(module, okHttpFactoryProvider);
  }

  /**
   * A null result from the module is rejected with NullPointerException by
   * checkNotNullFromProvides.
   */
  public static Retrofit provideAppConfigServiceRetrofit(AppConfigModule instance,
      Call.Factory okHttpFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigServiceRetrofit(okHttpFactory));
  }
}
