/*
 * Supplies an OneTrustCookieConsentBroadcastReceiver, the type that the app configuration factory
 * in this package takes as its second input. get() fetches a Context from the held provider and
 * passes it, with the held CookieModule, to provideOneTrustCookieConsentBroadcastReceiver, whose
 * result must be non-null.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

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
public final class CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory implements Factory<OneTrustCookieConsentBroadcastReceiver> {
  private final CookieModule module;

  private final Provider<Context> contextProvider;

  public CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory(CookieModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTrustCookieConsentBroadcastReceiver get() {
    // Each call yields whatever the module returns for the current Context; this class does not
    // hold on to a receiver between calls.
    return provideOneTrustCookieConsentBroadcastReceiver(module, contextProvider.get());
  }

  public static CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory create(
      CookieModule module, javax.inject.Provider<Context> contextProvider) {
    return new CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory create(
      CookieModule module, Provider<Context> contextProvider) {
    return new CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory(module, contextProvider);
  }

  public static OneTrustCookieConsentBroadcastReceiver provideOneTrustCookieConsentBroadcastReceiver(
      CookieModule instance, Context context) {
    // A null from the module method raises a NullPointerException here, so get() either returns a
    // receiver or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustCookieConsentBroadcastReceiver(context));
  }
}
