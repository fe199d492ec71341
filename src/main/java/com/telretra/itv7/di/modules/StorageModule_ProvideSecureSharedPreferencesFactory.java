/*
 * Builds the ISecureSharedPreferences binding from two other bindings, a SharedPreferences
 * instance and an ISBGKeyStore. Both are fetched from their providers on each get() and passed to
 * StorageModule.provideSecureSharedPreferences. The factory stores only the module and the two
 * providers, so which SharedPreferences arrives depends on how the component wires
 * sharedPreferencesProvider. The static method checks the module's result for null.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.authentication.ISBGKeyStore;
import com.telretra.itv7.authentication.ISecureSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorageModule_ProvideSecureSharedPreferencesFactory implements Factory<ISecureSharedPreferences> {
  private final StorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISBGKeyStore> sbgStoreProvider;

  public StorageModule_ProvideSecureSharedPreferencesFactory(StorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISBGKeyStore> sbgStoreProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sbgStoreProvider = sbgStoreProvider;
  }

  @Override
  public ISecureSharedPreferences get() {
    // Java evaluates arguments left to right, so the SharedPreferences is resolved before the key
    // store, and any side effects of those providers happen in that order.
    return provideSecureSharedPreferences(module, sharedPreferencesProvider.get(), sbgStoreProvider.get());
  }

  public static StorageModule_ProvideSecureSharedPreferencesFactory create(StorageModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<ISBGKeyStore> sbgStoreProvider) {
    return new StorageModule_ProvideSecureSharedPreferencesFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(sbgStoreProvider));
  }

  public static StorageModule_ProvideSecureSharedPreferencesFactory create(StorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISBGKeyStore> sbgStoreProvider) {
    return new StorageModule_ProvideSecureSharedPreferencesFactory(module, sharedPreferencesProvider, sbgStoreProvider);
  }

  public static ISecureSharedPreferences provideSecureSharedPreferences(StorageModule instance,
      SharedPreferences sharedPreferences, ISBGKeyStore sbgStore) {
    // Throws NullPointerException when the module returns null, so callers of get() never receive
    // a null ISecureSharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureSharedPreferences(sharedPreferences, sbgStore));
  }
}
