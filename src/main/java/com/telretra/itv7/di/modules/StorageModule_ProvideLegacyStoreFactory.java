/*
 * Exposes StorageModule's legacy SharedPreferences store as a Dagger Factory, resolving the
 * Context on each get() and routing it through the static provideLegacyStore.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorageModule_ProvideLegacyStoreFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideLegacyStoreFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideLegacyStore(module, contextProvider.get());
  }

  /**
   * The javax.inject overload adapts its provider with Providers.asDaggerProvider, while the other
   * overload stores the given provider unchanged.
   */
  public static StorageModule_ProvideLegacyStoreFactory create(StorageModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new StorageModule_ProvideLegacyStoreFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static StorageModule_ProvideLegacyStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideLegacyStoreFactory(module, contextProvider);
  }

  public static SharedPreferences provideLegacyStore(StorageModule instance, Context context) {
    // A null from StorageModule.provideLegacyStore stops here with a NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyStore(context));
  }
}
