/*
 * Dagger factory that builds the AppConfigBannerRouter by passing four dependencies to
 * AppConfigModule.provideAppConfigBannerRouter: a ForceUpgradeRequirement, a GetAppConfigUseCase,
 * the app-background MutableLiveData<Unit> and a ConnectivityManager. The create overloads store
 * the module and providers. get resolves each provider at call time and forwards the results
 * through the static provide method, which rejects a null result.
 */
package com.telretra.itv7.di.modules;

import androidx.lifecycle.MutableLiveData;

import com.telretra.itv7.domain.appconfig.ForceUpgradeRequirement;
import com.telretra.itv7.domain.appconfig.GetAppConfigUseCase;
import com.telretra.itv7.helpers.ConnectivityManager;
import com.telretra.itv7.ui.AppConfigBannerRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.Unit;

public final class AppConfigModule_ProvideAppConfigBannerRouterFactory implements Factory<AppConfigBannerRouter> {
  /**
   * Module instance whose provideAppConfigBannerRouter method does the actual construction; it is
   * reused on every get call.
   */
  private final AppConfigModule module;

  private final Provider<ForceUpgradeRequirement> forceUpgradeRequirementProvider;

  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  /**
   * Supplies the MutableLiveData<Unit> handed to the router; this factory keeps no instance, so
   * any sharing comes from the binding behind the provider.
   */
  private final Provider<MutableLiveData<Unit>> appBackgroundLiveDataProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AppConfigModule_ProvideAppConfigBannerRouterFactory(AppConfigModule module,
      Provider<ForceUpgradeRequirement> forceUpgradeRequirementProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<MutableLiveData<Unit>> appBackgroundLiveDataProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.forceUpgradeRequirementProvider = forceUpgradeRequirementProvider;
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.appBackgroundLiveDataProvider = appBackgroundLiveDataProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public AppConfigBannerRouter get() {
    // Providers are resolved in argument order on every call and nothing is cached here, so each
    // get may build a new router.
    return provideAppConfigBannerRouter(module, forceUpgradeRequirementProvider.get(), getAppConfigUseCaseProvider.get(), appBackgroundLiveDataProvider.get(), connectivityManagerProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts each with Providers.asDaggerProvider so the fields
   * can hold dagger.internal.Provider values.
   */
  public static AppConfigModule_ProvideAppConfigBannerRouterFactory create(AppConfigModule module,
      javax.inject.Provider<ForceUpgradeRequirement> forceUpgradeRequirementProvider,
      javax.inject.Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      javax.inject.Provider<MutableLiveData<Unit>> appBackgroundLiveDataProvider,
      javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
    return new AppConfigModule_ProvideAppConfigBannerRouterFactory(module, Providers.asDaggerProvider(forceUpgradeRequirementProvider), Providers.asDaggerProvider(getAppConfigUseCaseProvider), Providers.asDaggerProvider(appBackgroundLiveDataProvider), Providers.asDaggerProvider(connectivityManagerProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider instances; these are stored
   * without wrapping.
   */
  public static AppConfigModule_ProvideAppConfigBannerRouterFactory create(AppConfigModule module,
      Provider<ForceUpgradeRequirement> forceUpgradeRequirementProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<MutableLiveData<Unit>> appBackgroundLiveDataProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new AppConfigModule_ProvideAppConfigBannerRouterFactory(module, forceUpgradeRequirementProvider, getAppConfigUseCaseProvider, appBackgroundLiveDataProvider, connectivityManagerProvider);
  }

  /**
   * Static path usable without a factory instance; checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, so a null router never reaches a
   * caller.
   */
  public static AppConfigBannerRouter provideAppConfigBannerRouter(AppConfigModule instance,
      ForceUpgradeRequirement forceUpgradeRequirement, GetAppConfigUseCase getAppConfigUseCase,
      MutableLiveData<Unit> appBackgroundLiveData, ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigBannerRouter(forceUpgradeRequirement, getAppConfigUseCase, appBackgroundLiveData, connectivityManager));
  }
}
