/*
 * Supplies an OTPublishersHeadlessSDK, the type that the consent verifier and monitor factories in
 * this package take through their providers. get() reads an Android Context from the held provider
 * and passes it to CookieModule.provideOTPublishersHeadlessSDK, then null-checks the result.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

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
public final class CookieModule_ProvideOTPublishersHeadlessSDKFactory implements Factory<OTPublishersHeadlessSDK> {
  private final CookieModule module;

  private final Provider<Context> contextProvider;

  public CookieModule_ProvideOTPublishersHeadlessSDKFactory(CookieModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OTPublishersHeadlessSDK get() {
    // A Context is requested on each call, and the module method runs again each time, since
    // nothing is cached in this class.
    return provideOTPublishersHeadlessSDK(module, contextProvider.get());
  }

  public static CookieModule_ProvideOTPublishersHeadlessSDKFactory create(CookieModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new CookieModule_ProvideOTPublishersHeadlessSDKFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  // Stores the given internal-type provider directly, with no wrapping.
  public static CookieModule_ProvideOTPublishersHeadlessSDKFactory create(CookieModule module,
      Provider<Context> contextProvider) {
    return new CookieModule_ProvideOTPublishersHeadlessSDKFactory(module, contextProvider);
  }

  public static OTPublishersHeadlessSDK provideOTPublishersHeadlessSDK(CookieModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOTPublishersHeadlessSDK(context));
  }
}
