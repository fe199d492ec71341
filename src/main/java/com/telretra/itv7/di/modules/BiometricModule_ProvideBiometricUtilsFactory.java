/*
 * Supplies a BiometricUtils from BiometricModule.provideBiometricUtils. That method takes no
 * inputs, so the factory holds only the module.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.BiometricUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiometricModule_ProvideBiometricUtilsFactory implements Factory<BiometricUtils> {
  private final BiometricModule module;

  public BiometricModule_ProvideBiometricUtilsFactory(BiometricModule module) {
    this.module = module;
  }

  @Override
  public BiometricUtils get() {
    return provideBiometricUtils(module);
  }

  public static BiometricModule_ProvideBiometricUtilsFactory create(BiometricModule module) {
    return new BiometricModule_ProvideBiometricUtilsFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null. get() routes through here, so both
   * entry points share the check.
   */
  public static BiometricUtils provideBiometricUtils(BiometricModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricUtils());
  }
}
