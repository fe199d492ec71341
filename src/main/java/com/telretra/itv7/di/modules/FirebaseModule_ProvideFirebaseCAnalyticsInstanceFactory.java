/*
 * Supplies a FirebaseAnalytics object to the Dagger graph. On each get call it takes a Context
 * from its provider, passes it to FirebaseModule.provideFirebaseCAnalyticsInstance, and rejects a
 * null result.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory(FirebaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // A fresh Context is requested on every call and nothing is cached here, so any scoping of the
    // result comes from how the graph wraps this factory.
    return provideFirebaseCAnalyticsInstance(module, contextProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it to Dagger's Provider type, so one constructor
   * serves both kinds of provider.
   */
  public static FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory create(
      FirebaseModule module, javax.inject.Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory create(
      FirebaseModule module, Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseCAnalyticsInstance(FirebaseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCAnalyticsInstance(context));
  }
}
