/*
 * Supplies a CookieConsentMonitor to the dependency graph. get() takes an OTPublishersHeadlessSDK
 * from the held provider and passes it, with the held CookieModule, to a static helper, which
 * calls provideCookieConsentMonitor and throws a NullPointerException instead of returning null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.domain.CookieConsentMonitor;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class CookieModule_ProvideCookieConsentMonitorFactory implements Factory<CookieConsentMonitor> {
  private final CookieModule module;

  private final Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider;

  public CookieModule_ProvideCookieConsentMonitorFactory(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    this.module = module;
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
  }

  @Override
  public CookieConsentMonitor get() {
    // The argument is evaluated before the call, so if the SDK provider throws, the module method
    // is never reached.
    return provideCookieConsentMonitor(module, otPublishersHeadlessSDKProvider.get());
  }

  public static CookieModule_ProvideCookieConsentMonitorFactory create(CookieModule module,
      javax.inject.Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideCookieConsentMonitorFactory(module, Providers.asDaggerProvider(otPublishersHeadlessSDKProvider));
  }

  // Takes a provider already of the internal type and stores it unchanged, unlike the javax.inject
  // overload above, which wraps it first.
  public static CookieModule_ProvideCookieConsentMonitorFactory create(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideCookieConsentMonitorFactory(module, otPublishersHeadlessSDKProvider);
  }

  public static CookieConsentMonitor provideCookieConsentMonitor(CookieModule instance,
      OTPublishersHeadlessSDK otPublishersHeadlessSDK) {
    // The module method gets the SDK exactly as the caller passed it; no check is made on the
    // argument here.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieConsentMonitor(otPublishersHeadlessSDK));
  }
}
