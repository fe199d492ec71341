/*
 * Supplies a BasicConsentVerifier built from an OTPublishersHeadlessSDK. The factory keeps a
 * CookieModule and a provider of the SDK; each get() first pulls an SDK from that provider, then
 * hands it to the module's provideBasicConsentVerifier, whose result is null-checked. The two
 * create overloads differ only in the provider type they accept.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.BasicConsentVerifier;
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
public final class CookieModule_ProvideBasicConsentVerifierFactory implements Factory<BasicConsentVerifier> {
  private final CookieModule module;

  private final Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider;

  public CookieModule_ProvideBasicConsentVerifierFactory(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    this.module = module;
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
  }

  @Override
  public BasicConsentVerifier get() {
    // The SDK is requested anew on every call; whether it is the same instance each time depends
    // on the provider passed in, not on this class.
    return provideBasicConsentVerifier(module, otPublishersHeadlessSDKProvider.get());
  }

  public static CookieModule_ProvideBasicConsentVerifierFactory create(CookieModule module,
      javax.inject.Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    // A javax.inject.Provider is wrapped by Providers.asDaggerProvider, so the field keeps a
    // single provider type.
    return new CookieModule_ProvideBasicConsentVerifierFactory(module, Providers.asDaggerProvider(otPublishersHeadlessSDKProvider));
  }

  public static CookieModule_ProvideBasicConsentVerifierFactory create(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideBasicConsentVerifierFactory(module, otPublishersHeadlessSDKProvider);
  }

  public static BasicConsentVerifier provideBasicConsentVerifier(CookieModule instance,
      OTPublishersHeadlessSDK otPublishersHeadlessSDK) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasicConsentVerifier(otPublishersHeadlessSDK));
  }
}
