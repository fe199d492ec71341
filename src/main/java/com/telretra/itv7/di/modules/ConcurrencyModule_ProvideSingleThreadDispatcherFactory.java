/*
 * Supplies a CoroutineDispatcher to the dependency graph. It holds one ConcurrencyModule, and on
 * each get() call it asks that module's provideSingleThreadDispatcher for a value, which is
 * null-checked before it is returned.
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class ConcurrencyModule_ProvideSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ConcurrencyModule module;

  public ConcurrencyModule_ProvideSingleThreadDispatcherFactory(ConcurrencyModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // No result is stored here, so each call reaches the module method again.
    return provideSingleThreadDispatcher(module);
  }

  public static ConcurrencyModule_ProvideSingleThreadDispatcherFactory create(
      ConcurrencyModule module) {
    return new ConcurrencyModule_ProvideSingleThreadDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideSingleThreadDispatcher(ConcurrencyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSingleThreadDispatcher());
  }
}
