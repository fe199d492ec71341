/*
 * Supplies the app-config SharedPreferences to Dagger: get() pulls a Context from the injected
 * provider and hands it to StorageModule.provideAppConfigStore, with the static helper rejecting a
 * null result. Nothing is cached here, so each get() asks the module again.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorageModule_ProvideAppConfigStoreFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideAppConfigStoreFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAppConfigStore(module, contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so that both create overloads
   * store the same dagger.internal.Provider type.
   */
  public static StorageModule_ProvideAppConfigStoreFactory create(StorageModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new StorageModule_ProvideAppConfigStoreFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static StorageModule_ProvideAppConfigStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideAppConfigStoreFactory(module, contextProvider);
  }

  public static SharedPreferences provideAppConfigStore(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigStore(context));
  }
}
