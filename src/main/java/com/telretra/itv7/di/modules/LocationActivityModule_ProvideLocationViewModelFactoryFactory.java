/*
 * Builds the LocationViewModelFactory from LocationActivityModule, feeding it a LocationVerifier,
 * a WebviewAvailableRequirementVerifier and an AppConfigBannerRouter. Each get call reads all
 * three providers afresh and hands their values, with the module, to the static helper. That
 * helper calls the module method and refuses a null result. The javax.inject create overload
 * adapts each provider to Dagger's type before reaching the same constructor as the other
 * overload.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.helpers.LocationVerifier;
import com.telretra.itv7.ui.AppConfigBannerRouter;
import com.telretra.itv7.ui.LocationViewModelFactory;
import com.telretra.itv7.ui.WebviewAvailableRequirementVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationActivityModule_ProvideLocationViewModelFactoryFactory implements Factory<LocationViewModelFactory> {
  private final LocationActivityModule module;

  /**
   * Held as providers, not instances, so dependencies are resolved only when get runs, not when
   * this factory is built.
   */
  private final Provider<LocationVerifier> locationVerifierProvider;

  private final Provider<WebviewAvailableRequirementVerifier> webviewAvailableRequirementVerifierProvider;

  private final Provider<AppConfigBannerRouter> bannerRouterProvider;

  public LocationActivityModule_ProvideLocationViewModelFactoryFactory(
      LocationActivityModule module, Provider<LocationVerifier> locationVerifierProvider,
      Provider<WebviewAvailableRequirementVerifier> webviewAvailableRequirementVerifierProvider,
      Provider<AppConfigBannerRouter> bannerRouterProvider) {
    this.module = module;
    this.locationVerifierProvider = locationVerifierProvider;
    this.webviewAvailableRequirementVerifierProvider = webviewAvailableRequirementVerifierProvider;
    this.bannerRouterProvider = bannerRouterProvider;
  }

  @Override
  public LocationViewModelFactory get() {
    // Providers are read in the order location verifier, webview verifier, banner router; if one
    // throws, the later ones are never asked and no view-model factory is built.
    return provideLocationViewModelFactory(module, locationVerifierProvider.get(), webviewAvailableRequirementVerifierProvider.get(), bannerRouterProvider.get());
  }

  /**
   * Overload for javax.inject providers: each is wrapped with Providers.asDaggerProvider, so the
   * stored fields always have Dagger's Provider type.
   */
  public static LocationActivityModule_ProvideLocationViewModelFactoryFactory create(
      LocationActivityModule module,
      javax.inject.Provider<LocationVerifier> locationVerifierProvider,
      javax.inject.Provider<WebviewAvailableRequirementVerifier> webviewAvailableRequirementVerifierProvider,
      javax.inject.Provider<AppConfigBannerRouter> bannerRouterProvider) {
    return new LocationActivityModule_ProvideLocationViewModelFactoryFactory(module, Providers.asDaggerProvider(locationVerifierProvider), Providers.asDaggerProvider(webviewAvailableRequirementVerifierProvider), Providers.asDaggerProvider(bannerRouterProvider));
  }

  public static LocationActivityModule_ProvideLocationViewModelFactoryFactory create(
      LocationActivityModule module, Provider<LocationVerifier> locationVerifierProvider,
      Provider<WebviewAvailableRequirementVerifier> webviewAvailableRequirementVerifierProvider,
      Provider<AppConfigBannerRouter> bannerRouterProvider) {
    return new LocationActivityModule_ProvideLocationViewModelFactoryFactory(module, locationVerifierProvider, webviewAvailableRequirementVerifierProvider, bannerRouterProvider);
  }

  public static LocationViewModelFactory provideLocationViewModelFactory(LocationActivityModule instance,
      LocationVerifier locationVerifier,
      WebviewAvailableRequirementVerifier webviewAvailableRequirementVerifier,
      AppConfigBannerRouter bannerRouter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing factory surfaces when it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationViewModelFactory(locationVerifier, webviewAvailableRequirementVerifier, bannerRouter));
  }
}
