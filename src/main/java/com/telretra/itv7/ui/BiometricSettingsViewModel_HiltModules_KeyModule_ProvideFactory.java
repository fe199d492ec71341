/*
 * Supplies KeyModule's constant true as a Dagger Factory. create() always returns one shared
 * instance built by the holder class on first use, and get() boxes the primitive result into a
 * Boolean.
 */
package com.telretra.itv7.ui;

import dagger.internal.Factory;

public final class BiometricSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BiometricSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BiometricSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BiometricSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BiometricSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
