/*
 * Supplies a WebviewAvailableRequirementVerifier by calling the no-argument
 * LocationActivityModule.provideWebviewRequirementVerifier on each get call; the module reference
 * is the only state.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.ui.WebviewAvailableRequirementVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationActivityModule_ProvideWebviewRequirementVerifierFactory implements Factory<WebviewAvailableRequirementVerifier> {
  private final LocationActivityModule module;

  public LocationActivityModule_ProvideWebviewRequirementVerifierFactory(
      LocationActivityModule module) {
    this.module = module;
  }

  @Override
  public WebviewAvailableRequirementVerifier get() {
    // Nothing is cached, so each call returns whatever the module method returns at that moment.
    return provideWebviewRequirementVerifier(module);
  }

  public static LocationActivityModule_ProvideWebviewRequirementVerifierFactory create(
      LocationActivityModule module) {
    return new LocationActivityModule_ProvideWebviewRequirementVerifierFactory(module);
  }

  public static WebviewAvailableRequirementVerifier provideWebviewRequirementVerifier(
      LocationActivityModule instance) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebviewRequirementVerifier());
  }
}
