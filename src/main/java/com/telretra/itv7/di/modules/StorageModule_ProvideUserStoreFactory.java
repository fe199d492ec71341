/*
 * Provides the user SharedPreferences store by taking a Context from contextProvider in get() and
 * delegating to StorageModule.provideUserStore through the static helper, which null-checks the
 * result.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorageModule_ProvideUserStoreFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideUserStoreFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // contextProvider.get() runs on every call, so the Context binding behaves however the
    // component defines it, and this factory adds no caching.
    return provideUserStore(module, contextProvider.get());
  }

  public static StorageModule_ProvideUserStoreFactory create(StorageModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserStoreFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static StorageModule_ProvideUserStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserStoreFactory(module, contextProvider);
  }

  public static SharedPreferences provideUserStore(StorageModule instance, Context context) {
    // Follows the same null rule as the other StorageModule factories: a null store raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserStore(context));
  }
}
