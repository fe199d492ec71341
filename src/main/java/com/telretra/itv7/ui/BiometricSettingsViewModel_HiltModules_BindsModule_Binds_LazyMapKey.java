/*
 * Holds the class name used as the lazy map key for the BindsModule entry, plus a static field
 * typed with that class.
 */
package com.telretra.itv7.ui;

public final class BiometricSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telretra.itv7.ui.BiometricSettingsViewModel";

  static BiometricSettingsViewModel keepFieldType;
}
