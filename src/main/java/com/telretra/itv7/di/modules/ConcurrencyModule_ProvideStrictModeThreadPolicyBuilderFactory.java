/*
 * Supplies a StrictMode.ThreadPolicy.Builder to the dependency graph: get() passes the held
 * ConcurrencyModule to the static helper, which calls the module's
 * provideStrictModeThreadPolicyBuilder and rejects a null result.
 */
package com.telretra.itv7.di.modules;

import android.os.StrictMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory implements Factory<StrictMode.ThreadPolicy.Builder> {
  private final ConcurrencyModule module;

  public ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory(ConcurrencyModule module) {
    this.module = module;
  }

  @Override
  public StrictMode.ThreadPolicy.Builder get() {
    return provideStrictModeThreadPolicyBuilder(module);
  }

  public static ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory create(
      ConcurrencyModule module) {
    return new ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory(module);
  }

  public static StrictMode.ThreadPolicy.Builder provideStrictModeThreadPolicyBuilder(
      ConcurrencyModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null; a non-null builder is returned as it is.
    return Preconditions.checkNotNullFromProvides(instance.provideStrictModeThreadPolicyBuilder());
  }
}
