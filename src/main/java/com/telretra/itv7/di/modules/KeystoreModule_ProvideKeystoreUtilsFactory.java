/*
 * Supplies KeystoreUtils by calling the no-argument KeystoreModule.provideKeystoreUtils on every
 * get call, holding only the module.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.KeystoreUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeystoreModule_ProvideKeystoreUtilsFactory implements Factory<KeystoreUtils> {
  private final KeystoreModule module;

  public KeystoreModule_ProvideKeystoreUtilsFactory(KeystoreModule module) {
    this.module = module;
  }

  @Override
  public KeystoreUtils get() {
    return provideKeystoreUtils(module);
  }

  public static KeystoreModule_ProvideKeystoreUtilsFactory create(KeystoreModule module) {
    return new KeystoreModule_ProvideKeystoreUtilsFactory(module);
  }

  public static KeystoreUtils provideKeystoreUtils(KeystoreModule instance) {
    // A null from the module method raises NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideKeystoreUtils());
  }
}
