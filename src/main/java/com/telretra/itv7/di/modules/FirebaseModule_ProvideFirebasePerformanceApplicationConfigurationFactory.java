/*
 * Builds the ApplicationConfiguration that FirebaseModule derives from a performance-consent
 * check, FirebasePerformance and a debuggable check. On each get call the three providers are
 * read, and their values are passed with the module to the static helper. That helper forwards
 * them to the module method and refuses a null result. Both create overloads end in the same
 * constructor; the javax.inject one first wraps each provider with Providers.asDaggerProvider.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.PerfConsentVerifier;
import com.telretra.itv7.utility.DebuggableVerifier;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory implements Factory<ApplicationConfiguration> {
  private final FirebaseModule module;

  /**
   * Field and argument order here puts the consent verifier before the Firebase object, the
   * reverse of the Crashlytics configuration factory, so positional arguments must be matched by
   * type when editing either.
   */
  private final Provider<PerfConsentVerifier> perfConsentVerifierProvider;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory(
      FirebaseModule module, Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.module = module;
    this.perfConsentVerifierProvider = perfConsentVerifierProvider;
    this.firebasePerformanceProvider = firebasePerformanceProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // No value is cached between calls, so each get can yield a new configuration unless the graph
    // wraps this factory in a scoped provider.
    return provideFirebasePerformanceApplicationConfiguration(module, perfConsentVerifierProvider.get(), firebasePerformanceProvider.get(), debuggableVerifierProvider.get());
  }

  public static FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory create(
      FirebaseModule module,
      javax.inject.Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      javax.inject.Provider<FirebasePerformance> firebasePerformanceProvider,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory(module, Providers.asDaggerProvider(perfConsentVerifierProvider), Providers.asDaggerProvider(firebasePerformanceProvider), Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory create(
      FirebaseModule module, Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory(module, perfConsentVerifierProvider, firebasePerformanceProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideFirebasePerformanceApplicationConfiguration(
      FirebaseModule instance, PerfConsentVerifier perfConsentVerifier,
      FirebasePerformance firebasePerformance, DebuggableVerifier debuggableVerifier) {
    // Throws NullPointerException if the module method returns null, so a missing configuration
    // surfaces at injection.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebasePerformanceApplicationConfiguration(perfConsentVerifier, firebasePerformance, debuggableVerifier));
  }
}
