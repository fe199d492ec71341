/*
 * Dagger factory for AppConfigLocalDataSource: get takes the SharedPreferences from storeProvider
 * and passes it to AppConfigModule.provideAppConfigLocalDataSource, whose result must be non-null.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.data.banner.AppConfigLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppConfigModule_ProvideAppConfigLocalDataSourceFactory implements Factory<AppConfigLocalDataSource> {
  private final AppConfigModule module;

  private final Provider<SharedPreferences> storeProvider;

  public AppConfigModule_ProvideAppConfigLocalDataSourceFactory(AppConfigModule module,
      Provider<SharedPreferences> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public AppConfigLocalDataSource get() {
    // The SharedPreferences is fetched on each call and not cached, so each get can yield a
    // separate data source.
    return provideAppConfigLocalDataSource(module, storeProvider.get());
  }

  /**
   * The javax.inject provider is wrapped with Providers.asDaggerProvider before it is stored; the
   * other overload stores a dagger.internal.Provider as is.
   */
  public static AppConfigModule_ProvideAppConfigLocalDataSourceFactory create(AppConfigModule module,
      javax.inject.Provider<SharedPreferences> storeProvider) {
    return new AppConfigModule_ProvideAppConfigLocalDataSourceFactory(module, Providers.asDaggerProvider(storeProvider));
  }

  public static AppConfigModule_ProvideAppConfigLocalDataSourceFactory create(AppConfigModule module,
      Provider<SharedPreferences> storeProvider) {
    return new AppConfigModule_ProvideAppConfigLocalDataSourceFactory(module, storeProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module returns null.
   */
  public static AppConfigLocalDataSource provideAppConfigLocalDataSource(AppConfigModule instance,
      SharedPreferences store) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigLocalDataSource(store));
  }
}
