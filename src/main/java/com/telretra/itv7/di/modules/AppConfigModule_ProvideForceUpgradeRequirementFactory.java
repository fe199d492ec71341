/*
 * Dagger factory for ForceUpgradeRequirement that needs only the module: every get calls
 * AppConfigModule.provideForceUpgradeRequirement and throws NullPointerException if that returns
 * null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.domain.appconfig.ForceUpgradeRequirement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideForceUpgradeRequirementFactory implements Factory<ForceUpgradeRequirement> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideForceUpgradeRequirementFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public ForceUpgradeRequirement get() {
    // Nothing is cached here, so each call returns whatever the module method produces at that
    // moment.
    return provideForceUpgradeRequirement(module);
  }

  public static AppConfigModule_ProvideForceUpgradeRequirementFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideForceUpgradeRequirementFactory(module);
  }

  public static ForceUpgradeRequirement provideForceUpgradeRequirement(AppConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideForceUpgradeRequirement());
  }
}
