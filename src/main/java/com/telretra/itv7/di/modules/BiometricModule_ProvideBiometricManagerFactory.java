/*
 * Supplies an androidx BiometricManager by passing an Android Context to
 * BiometricModule.provideBiometricManager. The context is resolved from contextProvider each time
 * get() runs, and the module is called again on every call. No BiometricManager is held here.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BiometricModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final BiometricModule module;

  /**
   * Whichever Context this provider yields is handed unchanged to the module.
   */
  private final Provider<Context> contextProvider;

  public BiometricModule_ProvideBiometricManagerFactory(BiometricModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(module, contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static BiometricModule_ProvideBiometricManagerFactory create(BiometricModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new BiometricModule_ProvideBiometricManagerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static BiometricModule_ProvideBiometricManagerFactory create(BiometricModule module,
      Provider<Context> contextProvider) {
    return new BiometricModule_ProvideBiometricManagerFactory(module, contextProvider);
  }

  /**
   * A null BiometricManager from the module raises NullPointerException.
   */
  public static BiometricManager provideBiometricManager(BiometricModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(context));
  }
}
