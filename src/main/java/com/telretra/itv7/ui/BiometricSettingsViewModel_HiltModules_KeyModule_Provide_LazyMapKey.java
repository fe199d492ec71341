/*
 * Carries the same class-name key for the KeyModule entry, with a static field typed as the view
 * model class.
 */
package com.telretra.itv7.ui;

public final class BiometricSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telretra.itv7.ui.BiometricSettingsViewModel";

  static BiometricSettingsViewModel keepFieldType;
}
