/*
 * Supplies a PerfConsentVerifier, the type that the Firebase analytics configuration factory in
 * this package takes as its first input. It is made by CookieModule.providePerfConsentVerifier
 * from an OTPublishersHeadlessSDK that the held provider returns at each get() call.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.PerfConsentVerifier;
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
public final class CookieModule_ProvidePerfConsentVerifierFactory implements Factory<PerfConsentVerifier> {
  private final CookieModule module;

  private final Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider;

  public CookieModule_ProvidePerfConsentVerifierFactory(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    this.module = module;
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
  }

  @Override
  public PerfConsentVerifier get() {
    // The SDK is fetched before the module method runs, so a throwing provider stops the call
    // before any verifier is built.
    return providePerfConsentVerifier(module, otPublishersHeadlessSDKProvider.get());
  }

  public static CookieModule_ProvidePerfConsentVerifierFactory create(CookieModule module,
      javax.inject.Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    // The javax.inject overload wraps its provider; otherwise the two create methods build the
    // same factory.
    return new CookieModule_ProvidePerfConsentVerifierFactory(module, Providers.asDaggerProvider(otPublishersHeadlessSDKProvider));
  }

  public static CookieModule_ProvidePerfConsentVerifierFactory create(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvidePerfConsentVerifierFactory(module, otPublishersHeadlessSDKProvider);
  }

  public static PerfConsentVerifier providePerfConsentVerifier(CookieModule instance,
      OTPublishersHeadlessSDK otPublishersHeadlessSDK) {
    // A null verifier is never passed on: checkNotNullFromProvides throws a NullPointerException
    // instead.
    return Preconditions.checkNotNullFromProvides(instance.providePerfConsentVerifier(otPublishersHeadlessSDK));
  }
}
