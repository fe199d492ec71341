/*
 * Supplies an ApplicationConfiguration through CookieModule.provideOneTrustAppConfiguration, which
 * takes an Android Context and an OneTrustCookieConsentBroadcastReceiver. Both come from providers
 * held since construction and are drawn only when get() runs, Context first and receiver second;
 * the static helper then null-checks the module's result. The ApplicationConfiguration type is
 * also returned by the Firebase analytics factory in this package, from a different module method.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.OneTrustCookieConsentBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class CookieModule_ProvideOneTrustAppConfigurationFactory implements Factory<ApplicationConfiguration> {
  private final CookieModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OneTrustCookieConsentBroadcastReceiver> receiverProvider;

  public CookieModule_ProvideOneTrustAppConfigurationFactory(CookieModule module,
      Provider<Context> contextProvider,
      Provider<OneTrustCookieConsentBroadcastReceiver> receiverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    // The receiver provider is the second input; its value reaches the module method alongside the
    // Context without being changed here.
    this.receiverProvider = receiverProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    return provideOneTrustAppConfiguration(module, contextProvider.get(), receiverProvider.get());
  }

  public static CookieModule_ProvideOneTrustAppConfigurationFactory create(CookieModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OneTrustCookieConsentBroadcastReceiver> receiverProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider before storage.
    return new CookieModule_ProvideOneTrustAppConfigurationFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(receiverProvider));
  }

  public static CookieModule_ProvideOneTrustAppConfigurationFactory create(CookieModule module,
      Provider<Context> contextProvider,
      Provider<OneTrustCookieConsentBroadcastReceiver> receiverProvider) {
    return new CookieModule_ProvideOneTrustAppConfigurationFactory(module, contextProvider, receiverProvider);
  }

  public static ApplicationConfiguration provideOneTrustAppConfiguration(CookieModule instance,
      Context context, OneTrustCookieConsentBroadcastReceiver receiver) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustAppConfiguration(context, receiver));
  }
}
