/*
 * Holds one BiometricUtils provider. Each injectMembers call asks it for an instance and writes
 * that into the activity's biometricUtils field. The static create overloads build the injector
 * from either provider flavour.
 */
package com.telretra.itv7.ui.activities;

import com.telretra.itv7.authentication.BiometricUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BiometricSettingsActivity_MembersInjector implements MembersInjector<BiometricSettingsActivity> {
  private final Provider<BiometricUtils> biometricUtilsProvider;

  public BiometricSettingsActivity_MembersInjector(
      Provider<BiometricUtils> biometricUtilsProvider) {
    this.biometricUtilsProvider = biometricUtilsProvider;
  }

  public static MembersInjector<BiometricSettingsActivity> create(
      Provider<BiometricUtils> biometricUtilsProvider) {
    return new BiometricSettingsActivity_MembersInjector(biometricUtilsProvider);
  }

  public static MembersInjector<BiometricSettingsActivity> create(
      javax.inject.Provider<BiometricUtils> biometricUtilsProvider) {
    // Providers.asDaggerProvider wraps the javax.inject provider, so both create overloads end
    // with the same field type.
    return new BiometricSettingsActivity_MembersInjector(Providers.asDaggerProvider(biometricUtilsProvider));
  }

  @Override
  public void injectMembers(BiometricSettingsActivity instance) {
    // get() runs on every injection, so whether activities share one BiometricUtils depends on the
    // provider's binding, not on this class.
    injectBiometricUtils(instance, biometricUtilsProvider.get());
  }

  public static void injectBiometricUtils(BiometricSettingsActivity instance,
      BiometricUtils biometricUtils) {
    instance.biometricUtils = biometricUtils;
  }
}
