/*
 * Supplies ISBGKeyStore by calling the no-argument KeystoreModule.provideSBGKeyStore on every get
 * call, holding only the module.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.ISBGKeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeystoreModule_ProvideSBGKeyStoreFactory implements Factory<ISBGKeyStore> {
  private final KeystoreModule module;

  public KeystoreModule_ProvideSBGKeyStoreFactory(KeystoreModule module) {
    this.module = module;
  }

  @Override
  public ISBGKeyStore get() {
    return provideSBGKeyStore(module);
  }

  public static KeystoreModule_ProvideSBGKeyStoreFactory create(KeystoreModule module) {
    return new KeystoreModule_ProvideSBGKeyStoreFactory(module);
  }

  public static ISBGKeyStore provideSBGKeyStore(KeystoreModule instance) {
    // A null from the module method raises NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideSBGKeyStore());
  }
}
