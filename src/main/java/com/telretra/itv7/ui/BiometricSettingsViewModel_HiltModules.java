/*
 * Registers BiometricSettingsViewModel in two Dagger maps keyed lazily by its class. BindsModule
 * maps the key to the view model itself, and KeyModule maps the same key to true. The holder and
 * both nested modules have private constructors, so they cannot be instantiated from outside.
 */
package com.telretra.itv7.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BiometricSettingsViewModel_HiltModules {
  private BiometricSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BiometricSettingsViewModel.class)
    public abstract ViewModel binds(BiometricSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BiometricSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
