/*
 * Keeps four providers and copies one value from each into the matching LocationActivity field
 * when injectMembers runs. They cover the view model factory, the navigator, the cookie consent
 * monitor and the OTPublishersHeadlessSDK. The static create overloads accept either
 * dagger.internal or javax.inject providers and wrap the latter. The static inject methods let
 * each field be set on its own. Fields are assigned directly, so they must be visible from this
 * package, and values are stored exactly as given.
 */
package com.telretra.itv7.ui.activities;

import com.telretra.itv7.domain.CookieConsentMonitor;
import com.telretra.itv7.ui.LocationViewModelFactory;
import com.telretra.itv7.ui.navigation.Navigator;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<LocationViewModelFactory> viewModelFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CookieConsentMonitor> cookieConsentMonitorProvider;

  private final Provider<OTPublishersHeadlessSDK> otSdkProvider;

  public LocationActivity_MembersInjector(
      Provider<LocationViewModelFactory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CookieConsentMonitor> cookieConsentMonitorProvider,
      Provider<OTPublishersHeadlessSDK> otSdkProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.cookieConsentMonitorProvider = cookieConsentMonitorProvider;
    this.otSdkProvider = otSdkProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<LocationViewModelFactory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CookieConsentMonitor> cookieConsentMonitorProvider,
      Provider<OTPublishersHeadlessSDK> otSdkProvider) {
    return new LocationActivity_MembersInjector(viewModelFactoryProvider, navigatorProvider, cookieConsentMonitorProvider, otSdkProvider);
  }

  public static MembersInjector<LocationActivity> create(
      javax.inject.Provider<LocationViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<CookieConsentMonitor> cookieConsentMonitorProvider,
      javax.inject.Provider<OTPublishersHeadlessSDK> otSdkProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before it reaches the
    // constructor, and the argument order stays the same.
    return new LocationActivity_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(cookieConsentMonitorProvider), Providers.asDaggerProvider(otSdkProvider));
  }

  /**
   * Calls each provider's get() in field declaration order and assigns the result. If any get()
   * throws, the fields after it stay unset while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(LocationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCookieConsentMonitor(instance, cookieConsentMonitorProvider.get());
    injectOtSdk(instance, otSdkProvider.get());
  }

  /**
   * These static setters let other code inject one field without building the whole injector.
   */
  public static void injectViewModelFactory(LocationActivity instance,
      LocationViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(LocationActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCookieConsentMonitor(LocationActivity instance,
      CookieConsentMonitor cookieConsentMonitor) {
    instance.cookieConsentMonitor = cookieConsentMonitor;
  }

  public static void injectOtSdk(LocationActivity instance, OTPublishersHeadlessSDK otSdk) {
    instance.otSdk = otSdk;
  }
}
