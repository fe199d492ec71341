/*
 * Supplies an ApplicationConfiguration built by
 * FirebaseModule.provideFirebaseAnalyticsConfiguration from three inputs: a PerfConsentVerifier, a
 * FirebaseAnalytics instance and a DebuggableVerifier. The factory keeps the module and one
 * provider per input. Each get() draws all three values in that order before calling the module
 * method, whose result is null-checked. PerfConsentVerifier is also the type returned by
 * CookieModule_ProvidePerfConsentVerifierFactory in this package.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.PerfConsentVerifier;
import com.telretra.itv7.utility.DebuggableVerifier;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory implements Factory<ApplicationConfiguration> {
  private final FirebaseModule module;

  private final Provider<PerfConsentVerifier> perfConsentVerifierProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory(FirebaseModule module,
      Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.module = module;
    this.perfConsentVerifierProvider = perfConsentVerifierProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // Arguments are evaluated left to right, so if the FirebaseAnalytics provider throws, the
    // PerfConsentVerifier has already been fetched but the DebuggableVerifier has not.
    return provideFirebaseAnalyticsConfiguration(module, perfConsentVerifierProvider.get(), firebaseAnalyticsProvider.get(), debuggableVerifierProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory create(
      FirebaseModule module,
      javax.inject.Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    // Each of the three javax.inject providers is wrapped with Providers.asDaggerProvider; the
    // other overload stores its providers as given.
    return new FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory(module, Providers.asDaggerProvider(perfConsentVerifierProvider), Providers.asDaggerProvider(firebaseAnalyticsProvider), Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory create(
      FirebaseModule module, Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory(module, perfConsentVerifierProvider, firebaseAnalyticsProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideFirebaseAnalyticsConfiguration(
      FirebaseModule instance, PerfConsentVerifier perfConsentVerifier,
      FirebaseAnalytics firebaseAnalytics, DebuggableVerifier debuggableVerifier) {
    // This static helper can be called directly with ready-made inputs; it still throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsConfiguration(perfConsentVerifier, firebaseAnalytics, debuggableVerifier));
  }
}
