/*
 * Supplies a MarketingConsentVerifier made by CookieModule.provideMarketingConsentVerifier from an
 * OTPublishersHeadlessSDK that the held provider yields on each get() call. The factory stores no
 * result, so every get() call runs the module method once more; the null check in the static
 * helper turns a null return into a NullPointerException.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.MarketingConsentVerifier;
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
public final class CookieModule_ProvideMarketingConsentVerifierFactory implements Factory<MarketingConsentVerifier> {
  private final CookieModule module;

  private final Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider;

  public CookieModule_ProvideMarketingConsentVerifierFactory(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    this.module = module;
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
  }

  @Override
  public MarketingConsentVerifier get() {
    // Control passes to the provider, then the module method, then the null check, in that order.
    return provideMarketingConsentVerifier(module, otPublishersHeadlessSDKProvider.get());
  }

  public static CookieModule_ProvideMarketingConsentVerifierFactory create(CookieModule module,
      javax.inject.Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    // Accepts the javax.inject form of the provider and adapts it with Providers.asDaggerProvider;
    // the overload below takes the internal form as it is.
    return new CookieModule_ProvideMarketingConsentVerifierFactory(module, Providers.asDaggerProvider(otPublishersHeadlessSDKProvider));
  }

  public static CookieModule_ProvideMarketingConsentVerifierFactory create(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideMarketingConsentVerifierFactory(module, otPublishersHeadlessSDKProvider);
  }

  public static MarketingConsentVerifier provideMarketingConsentVerifier(CookieModule instance,
      OTPublishersHeadlessSDK otPublishersHeadlessSDK) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingConsentVerifier(otPublishersHeadlessSDK));
  }
}
