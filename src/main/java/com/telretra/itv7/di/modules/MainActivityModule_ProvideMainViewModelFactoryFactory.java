/*
 * Supplies the MainViewModelFactory to a Dagger graph by taking four collaborators from their
 * providers and handing them to MainActivityModule's provider method. Control runs from get, which
 * resolves each provider in the order the constructor received them, into the static helper. The
 * helper forwards the module instance and the four values to the module and rejects a null result.
 * The two create overloads differ only in whether the providers are first wrapped as Dagger
 * providers. The module and providers are fixed at construction and are read again by every get
 * call.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.MainOAuthController;
import com.telretra.itv7.authentication.cactus.MainSSOController;
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.ui.AppConfigBannerRouter;
import com.telretra.itv7.ui.MainViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivityModule_ProvideMainViewModelFactoryFactory implements Factory<MainViewModelFactory> {
  private final MainActivityModule module;

  private final Provider<MainOAuthController> mainOAuthControllerProvider;

  private final Provider<MainSSOController> mainSSOControllerProvider;

  private final Provider<AppConfigBannerRouter> bannerRouterProvider;

  private final Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider;

  public MainActivityModule_ProvideMainViewModelFactoryFactory(MainActivityModule module,
      Provider<MainOAuthController> mainOAuthControllerProvider,
      Provider<MainSSOController> mainSSOControllerProvider,
      Provider<AppConfigBannerRouter> bannerRouterProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    this.module = module;
    this.mainOAuthControllerProvider = mainOAuthControllerProvider;
    this.mainSSOControllerProvider = mainSSOControllerProvider;
    this.bannerRouterProvider = bannerRouterProvider;
    this.ssoRemoteMigrationStatusProvider = ssoRemoteMigrationStatusProvider;
  }

  @Override
  public MainViewModelFactory get() {
    // Each call resolves all four providers afresh and asks the module for a result; nothing is
    // cached in this class, so repeated calls reach the module every time.
    return provideMainViewModelFactory(module, mainOAuthControllerProvider.get(), mainSSOControllerProvider.get(), bannerRouterProvider.get(), ssoRemoteMigrationStatusProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts each one with Providers.asDaggerProvider before
   * storing it, so callers holding either provider type build the same factory.
   */
  public static MainActivityModule_ProvideMainViewModelFactoryFactory create(
      MainActivityModule module,
      javax.inject.Provider<MainOAuthController> mainOAuthControllerProvider,
      javax.inject.Provider<MainSSOController> mainSSOControllerProvider,
      javax.inject.Provider<AppConfigBannerRouter> bannerRouterProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    return new MainActivityModule_ProvideMainViewModelFactoryFactory(module, Providers.asDaggerProvider(mainOAuthControllerProvider), Providers.asDaggerProvider(mainSSOControllerProvider), Providers.asDaggerProvider(bannerRouterProvider), Providers.asDaggerProvider(ssoRemoteMigrationStatusProvider));
  }

  public static MainActivityModule_ProvideMainViewModelFactoryFactory create(
      MainActivityModule module,
      Provider<MainOAuthController> mainOAuthControllerProvider,
      Provider<MainSSOController> mainSSOControllerProvider,
      Provider<AppConfigBannerRouter> bannerRouterProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    return new MainActivityModule_ProvideMainViewModelFactoryFactory(module, mainOAuthControllerProvider, mainSSOControllerProvider, bannerRouterProvider, ssoRemoteMigrationStatusProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the values;
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
   * null never leaves this method.
   */
  public static MainViewModelFactory provideMainViewModelFactory(MainActivityModule instance,
      MainOAuthController mainOAuthController, MainSSOController mainSSOController,
      AppConfigBannerRouter bannerRouter, SSORemoteMigrationStatus ssoRemoteMigrationStatus) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModelFactory(mainOAuthController, mainSSOController, bannerRouter, ssoRemoteMigrationStatus));
  }
}
