/*
 * Dagger factory that assembles AppConfigRepository from an AppConfigApi and an
 * AppConfigLocalDataSource, delegating construction to AppConfigModule.provideAppConfigRepository.
 * Both collaborators are obtained from providers only when get is called. The result passes a
 * non-null check before it is returned.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.banner.AppConfigApi;
import com.telretra.itv7.data.banner.AppConfigLocalDataSource;
import com.telretra.itv7.data.banner.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppConfigModule_ProvideAppConfigRepositoryFactory implements Factory<AppConfigRepository> {
  private final AppConfigModule module;

  private final Provider<AppConfigApi> appConfigApiProvider;

  private final Provider<AppConfigLocalDataSource> localDataSourceProvider;

  public AppConfigModule_ProvideAppConfigRepositoryFactory(AppConfigModule module,
      Provider<AppConfigApi> appConfigApiProvider,
      Provider<AppConfigLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.appConfigApiProvider = appConfigApiProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AppConfigRepository get() {
    // The API provider is resolved before the local data source, and nothing is cached, so every
    // call asks both providers again.
    return provideAppConfigRepository(module, appConfigApiProvider.get(), localDataSourceProvider.get());
  }

  /**
   * Both javax.inject providers are adapted with Providers.asDaggerProvider; the following
   * overload takes dagger.internal.Provider values and stores them directly.
   */
  public static AppConfigModule_ProvideAppConfigRepositoryFactory create(AppConfigModule module,
      javax.inject.Provider<AppConfigApi> appConfigApiProvider,
      javax.inject.Provider<AppConfigLocalDataSource> localDataSourceProvider) {
    return new AppConfigModule_ProvideAppConfigRepositoryFactory(module, Providers.asDaggerProvider(appConfigApiProvider), Providers.asDaggerProvider(localDataSourceProvider));
  }

  public static AppConfigModule_ProvideAppConfigRepositoryFactory create(AppConfigModule module,
      Provider<AppConfigApi> appConfigApiProvider,
      Provider<AppConfigLocalDataSource> localDataSourceProvider) {
    return new AppConfigModule_ProvideAppConfigRepositoryFactory(module, appConfigApiProvider, localDataSourceProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null instead of a
   * repository.
   */
  public static AppConfigRepository provideAppConfigRepository(AppConfigModule instance,
      AppConfigApi appConfigApi, AppConfigLocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigRepository(appConfigApi, localDataSource));
  }
}
