/*
 * Hands a ForceUpdateAgent to the dependency graph by calling
 * AppConfigModule.provideForceUpdateAgent; get() routes through the static helper, so both entry
 * points share one null check.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.ui.ForceUpdateAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideForceUpdateAgentFactory implements Factory<ForceUpdateAgent> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideForceUpdateAgentFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public ForceUpdateAgent get() {
    return provideForceUpdateAgent(module);
  }

  public static AppConfigModule_ProvideForceUpdateAgentFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideForceUpdateAgentFactory(module);
  }

  public static ForceUpdateAgent provideForceUpdateAgent(AppConfigModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // null agent is ever injected.
    return Preconditions.checkNotNullFromProvides(instance.provideForceUpdateAgent());
  }
}
