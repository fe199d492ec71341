/*
 * Dagger factory for GetAppConfigUseCase, built by AppConfigModule.provideGetAppConfigUseCase from
 * an AppConfigRepository and a CoroutineDispatcher. Both arrive through providers that are
 * resolved only when get runs. The module's result is checked for null before it is returned.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.banner.AppConfigRepository;
import com.telretra.itv7.domain.appconfig.GetAppConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppConfigModule_ProvideGetAppConfigUseCaseFactory implements Factory<GetAppConfigUseCase> {
  private final AppConfigModule module;

  private final Provider<AppConfigRepository> appRepositoryProvider;

  /**
   * Supplies the kotlinx.coroutines dispatcher handed to the use case; which dispatcher that is
   * depends on the component's binding.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AppConfigModule_ProvideGetAppConfigUseCaseFactory(AppConfigModule module,
      Provider<AppConfigRepository> appRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetAppConfigUseCase get() {
    // The repository is resolved before the dispatcher, and every call asks both providers again,
    // so no use case is cached here.
    return provideGetAppConfigUseCase(module, appRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * The javax.inject providers are wrapped with Providers.asDaggerProvider; the next overload
   * stores dagger.internal.Provider values unchanged.
   */
  public static AppConfigModule_ProvideGetAppConfigUseCaseFactory create(AppConfigModule module,
      javax.inject.Provider<AppConfigRepository> appRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppConfigModule_ProvideGetAppConfigUseCaseFactory(module, Providers.asDaggerProvider(appRepositoryProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static AppConfigModule_ProvideGetAppConfigUseCaseFactory create(AppConfigModule module,
      Provider<AppConfigRepository> appRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppConfigModule_ProvideGetAppConfigUseCaseFactory(module, appRepositoryProvider, dispatcherProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static GetAppConfigUseCase provideGetAppConfigUseCase(AppConfigModule instance,
      AppConfigRepository appRepository, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetAppConfigUseCase(appRepository, dispatcher));
  }
}
