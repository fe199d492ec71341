/*
 * Builds the ApplicationConfiguration that FirebaseModule derives from Crashlytics, a
 * functionality-consent check and a debuggable check. Each get call pulls one instance from each
 * of the three providers, in the order Crashlytics, consent verifier, then debuggable verifier. It
 * passes them to the static helper, which calls the module method and rejects a null result. The
 * two create overloads differ only in whether the providers must first be adapted from
 * javax.inject to Dagger's Provider type.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.FunctionalityConsentVerifier;
import com.telretra.itv7.utility.DebuggableVerifier;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory implements Factory<ApplicationConfiguration> {
  private final FirebaseModule module;

  /**
   * Each of these three providers is read once per get call, and none of their results are held
   * between calls.
   */
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory(
      FirebaseModule module, Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.module = module;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.functionalityConsentVerifierProvider = functionalityConsentVerifierProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // Arguments are evaluated left to right, so the providers are asked in field order; a provider
    // that throws stops the later ones from being asked.
    return provideFirebaseCrashlyticsApplicationConfiguration(module, firebaseCrashlyticsProvider.get(), functionalityConsentVerifierProvider.get(), debuggableVerifierProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory create(
      FirebaseModule module,
      javax.inject.Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      javax.inject.Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory(module, Providers.asDaggerProvider(firebaseCrashlyticsProvider), Providers.asDaggerProvider(functionalityConsentVerifierProvider), Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory create(
      FirebaseModule module, Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory(module, firebaseCrashlyticsProvider, functionalityConsentVerifierProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideFirebaseCrashlyticsApplicationConfiguration(
      FirebaseModule instance, FirebaseCrashlytics firebaseCrashlytics,
      FunctionalityConsentVerifier functionalityConsentVerifier,
      DebuggableVerifier debuggableVerifier) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning null, so a
    // module method that yields null fails at injection time rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlyticsApplicationConfiguration(firebaseCrashlytics, functionalityConsentVerifier, debuggableVerifier));
  }
}
