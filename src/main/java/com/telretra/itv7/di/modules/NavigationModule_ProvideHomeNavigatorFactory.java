/*
 * Supplies a HomeNavigator from NavigationModule; get calls the module through the static helper
 * on every call and throws NullPointerException when the module returns null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.ui.HomeNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvideHomeNavigatorFactory implements Factory<HomeNavigator> {
  private final NavigationModule module;

  public NavigationModule_ProvideHomeNavigatorFactory(NavigationModule module) {
    // The module is stored once and reused for every get.
    this.module = module;
  }

  @Override
  public HomeNavigator get() {
    return provideHomeNavigator(module);
  }

  public static NavigationModule_ProvideHomeNavigatorFactory create(NavigationModule module) {
    return new NavigationModule_ProvideHomeNavigatorFactory(module);
  }

  public static HomeNavigator provideHomeNavigator(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeNavigator());
  }
}
