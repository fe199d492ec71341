/*
 * Supplies a FunctionalityConsentVerifier to the dependency graph from the held CookieModule and
 * an OTPublishersHeadlessSDK provider. get() resolves the SDK at call time rather than at
 * construction, so building the factory asks nothing of the SDK provider. The static helper then
 * calls provideFunctionalityConsentVerifier and fails with a NullPointerException if it returns
 * null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.FunctionalityConsentVerifier;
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
public final class CookieModule_ProvideFunctionalityConsentVerifierFactory implements Factory<FunctionalityConsentVerifier> {
  private final CookieModule module;

  private final Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider;

  public CookieModule_ProvideFunctionalityConsentVerifierFactory(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    this.module = module;
    // Only the provider is stored, not an SDK, which keeps the SDK lookup deferred until get().
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
  }

  @Override
  public FunctionalityConsentVerifier get() {
    return provideFunctionalityConsentVerifier(module, otPublishersHeadlessSDKProvider.get());
  }

  public static CookieModule_ProvideFunctionalityConsentVerifierFactory create(CookieModule module,
      javax.inject.Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideFunctionalityConsentVerifierFactory(module, Providers.asDaggerProvider(otPublishersHeadlessSDKProvider));
  }

  public static CookieModule_ProvideFunctionalityConsentVerifierFactory create(CookieModule module,
      Provider<OTPublishersHeadlessSDK> otPublishersHeadlessSDKProvider) {
    return new CookieModule_ProvideFunctionalityConsentVerifierFactory(module, otPublishersHeadlessSDKProvider);
  }

  public static FunctionalityConsentVerifier provideFunctionalityConsentVerifier(CookieModule instance,
      OTPublishersHeadlessSDK otPublishersHeadlessSDK) {
    // Callers that already hold an SDK can call this static helper directly and skip the provider,
    // getting the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideFunctionalityConsentVerifier(otPublishersHeadlessSDK));
  }
}
