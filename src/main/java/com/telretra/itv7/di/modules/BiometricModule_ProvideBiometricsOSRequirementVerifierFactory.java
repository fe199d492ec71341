/*
 * Provides a BiometricsOSRequirementVerifier by passing a BiometricManager to
 * BiometricModule.provideBiometricsOSRequirementVerifier. The BiometricManager it needs is the
 * type produced by BiometricModule.provideBiometricManager. The two factories can therefore be
 * chained: a Context feeds the manager, and the manager feeds this verifier.
 */
package com.telretra.itv7.di.modules;

import androidx.biometric.BiometricManager;

import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BiometricModule_ProvideBiometricsOSRequirementVerifierFactory implements Factory<BiometricsOSRequirementVerifier> {
  private final BiometricModule module;

  /**
   * Resolved on each get(), so every call receives whatever BiometricManager the provider
   * currently yields.
   */
  private final Provider<BiometricManager> biometricManagerProvider;

  public BiometricModule_ProvideBiometricsOSRequirementVerifierFactory(BiometricModule module,
      Provider<BiometricManager> biometricManagerProvider) {
    this.module = module;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public BiometricsOSRequirementVerifier get() {
    return provideBiometricsOSRequirementVerifier(module, biometricManagerProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider.
   */
  public static BiometricModule_ProvideBiometricsOSRequirementVerifierFactory create(
      BiometricModule module, javax.inject.Provider<BiometricManager> biometricManagerProvider) {
    return new BiometricModule_ProvideBiometricsOSRequirementVerifierFactory(module, Providers.asDaggerProvider(biometricManagerProvider));
  }

  public static BiometricModule_ProvideBiometricsOSRequirementVerifierFactory create(
      BiometricModule module, Provider<BiometricManager> biometricManagerProvider) {
    return new BiometricModule_ProvideBiometricsOSRequirementVerifierFactory(module, biometricManagerProvider);
  }

  /**
   * Static, so it can be called without a factory instance; a null return from the module becomes
   * a NullPointerException.
   */
  public static BiometricsOSRequirementVerifier provideBiometricsOSRequirementVerifier(
      BiometricModule instance, BiometricManager biometricManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricsOSRequirementVerifier(biometricManager));
  }
}
