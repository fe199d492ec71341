/*
 * Hands StorageModule's application-settings SharedPreferences to Dagger. get() resolves a Context
 * from contextProvider on every call and passes it through provideApplicationSettingsStore. The
 * static form lets callers that already hold a Context skip the provider. No instance is kept, so
 * repeated get() calls reach the module each time.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorageModule_ProvideApplicationSettingsStoreFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideApplicationSettingsStoreFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideApplicationSettingsStore(module, contextProvider.get());
  }

  public static StorageModule_ProvideApplicationSettingsStoreFactory create(StorageModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new StorageModule_ProvideApplicationSettingsStoreFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static StorageModule_ProvideApplicationSettingsStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideApplicationSettingsStoreFactory(module, contextProvider);
  }

  public static SharedPreferences provideApplicationSettingsStore(StorageModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing store fails at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationSettingsStore(context));
  }
}
