/*
 * Supplies a WebViewClient from MainActivityModule by passing it a Navigator and the OneTrust
 * headless SDK, each taken from its own provider. get resolves both providers on every call and
 * delegates to the static helper, which calls the module and throws if it returns null.
 */
package com.telretra.itv7.di.modules;

import android.webkit.WebViewClient;

import com.telretra.itv7.ui.navigation.Navigator;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivityModule_ProvideMainWebViewClientFactory implements Factory<WebViewClient> {
  private final MainActivityModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider;

  public MainActivityModule_ProvideMainWebViewClientFactory(MainActivityModule module,
      Provider<Navigator> navigatorProvider,
      Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.oneTrustSDKProvider = oneTrustSDKProvider;
  }

  @Override
  public WebViewClient get() {
    return provideMainWebViewClient(module, navigatorProvider.get(), oneTrustSDKProvider.get());
  }

  public static MainActivityModule_ProvideMainWebViewClientFactory create(
      MainActivityModule module, javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider, then uses the same
    // constructor as the other overload.
    return new MainActivityModule_ProvideMainWebViewClientFactory(module, Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(oneTrustSDKProvider));
  }

  public static MainActivityModule_ProvideMainWebViewClientFactory create(
      MainActivityModule module, Provider<Navigator> navigatorProvider,
      Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider) {
    return new MainActivityModule_ProvideMainWebViewClientFactory(module, navigatorProvider, oneTrustSDKProvider);
  }

  /**
   * Arguments reach the module in the order navigator, then SDK; a null client from the module
   * raises NullPointerException through checkNotNullFromProvides.
   */
  public static WebViewClient provideMainWebViewClient(MainActivityModule instance,
      Navigator navigator, OTPublishersHeadlessSDK oneTrustSDK) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainWebViewClient(navigator, oneTrustSDK));
  }
}
