/*
 * Dagger factory that turns a Retrofit instance into the AppConfigApi: get resolves
 * retrofitProvider and passes it to AppConfigModule.providesAppConfigApi, whose result must not be
 * null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.banner.AppConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AppConfigModule_ProvidesAppConfigApiFactory implements Factory<AppConfigApi> {
  private final AppConfigModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppConfigModule_ProvidesAppConfigApiFactory(AppConfigModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppConfigApi get() {
    // Retrofit is fetched on every call; this class keeps no API instance between calls.
    return providesAppConfigApi(module, retrofitProvider.get());
  }

  /**
   * Adapts the javax.inject provider with Providers.asDaggerProvider; the other overload skips the
   * wrapping.
   */
  public static AppConfigModule_ProvidesAppConfigApiFactory create(AppConfigModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AppConfigModule_ProvidesAppConfigApiFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AppConfigModule_ProvidesAppConfigApiFactory create(AppConfigModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppConfigModule_ProvidesAppConfigApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static AppConfigApi providesAppConfigApi(AppConfigModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigApi(retrofit));
  }
}
