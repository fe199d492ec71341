/*
 * Creates BiometricSettingsViewModel instances for Dagger from three providers: a biometrics OS
 * requirement verifier, an SSOQuickLogin and an SSOTokenLocalDataStore. get() resolves each
 * dependency from its provider in that order and constructs a new view model every time, so the
 * factory itself never reuses an instance. newInstance is the plain constructor call used by
 * get(), and callers that already hold the dependencies can use it as well.
 */
package com.telretra.itv7.ui;

import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BiometricSettingsViewModel_Factory implements Factory<BiometricSettingsViewModel> {
  private final Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider;

  private final Provider<SSOQuickLogin> ssoQuickLoginProvider;

  private final Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider;

  public BiometricSettingsViewModel_Factory(
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider) {
    this.biometricsOSRequirementVerifierProvider = biometricsOSRequirementVerifierProvider;
    this.ssoQuickLoginProvider = ssoQuickLoginProvider;
    this.ssoTokenLocalDataStoreProvider = ssoTokenLocalDataStoreProvider;
  }

  @Override
  public BiometricSettingsViewModel get() {
    // Each provider's get() is called here, so any scoping of those dependencies is decided by the
    // component, not by this factory.
    return newInstance(biometricsOSRequirementVerifierProvider.get(), ssoQuickLoginProvider.get(), ssoTokenLocalDataStoreProvider.get());
  }

  public static BiometricSettingsViewModel_Factory create(
      javax.inject.Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      javax.inject.Provider<SSOQuickLogin> ssoQuickLoginProvider,
      javax.inject.Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so that both create
    // overloads build the factory with the same field types.
    return new BiometricSettingsViewModel_Factory(Providers.asDaggerProvider(biometricsOSRequirementVerifierProvider), Providers.asDaggerProvider(ssoQuickLoginProvider), Providers.asDaggerProvider(ssoTokenLocalDataStoreProvider));
  }

  public static BiometricSettingsViewModel_Factory create(
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider) {
    return new BiometricSettingsViewModel_Factory(biometricsOSRequirementVerifierProvider, ssoQuickLoginProvider, ssoTokenLocalDataStoreProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers; the arguments go straight to
   * the view model constructor in the same order.
   */
  public static BiometricSettingsViewModel newInstance(
      BiometricsOSRequirementVerifier biometricsOSRequirementVerifier, SSOQuickLogin ssoQuickLogin,
      SSOTokenLocalDataStore ssoTokenLocalDataStore) {
    return new BiometricSettingsViewModel(biometricsOSRequirementVerifier, ssoQuickLogin, ssoTokenLocalDataStore);
  }
}
