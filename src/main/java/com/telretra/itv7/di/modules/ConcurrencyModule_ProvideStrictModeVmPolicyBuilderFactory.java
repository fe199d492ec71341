/*
 * Supplies a StrictMode.VmPolicy.Builder to the dependency graph through the held
 * ConcurrencyModule; get() and the static helper share one path, so both end in the same null
 * check.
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
public final class ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory implements Factory<StrictMode.VmPolicy.Builder> {
  private final ConcurrencyModule module;

  public ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory(ConcurrencyModule module) {
    this.module = module;
  }

  @Override
  public StrictMode.VmPolicy.Builder get() {
    return provideStrictModeVmPolicyBuilder(module);
  }

  public static ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory create(
      ConcurrencyModule module) {
    return new ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory(module);
  }

  // Being static, it can be called with any ConcurrencyModule instance without a factory object; a
  // null from provideStrictModeVmPolicyBuilder ends in a NullPointerException rather than a
  // returned null.
  public static StrictMode.VmPolicy.Builder provideStrictModeVmPolicyBuilder(
      ConcurrencyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStrictModeVmPolicyBuilder());
  }
}
