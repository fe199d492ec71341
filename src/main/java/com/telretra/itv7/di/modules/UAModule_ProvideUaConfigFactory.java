/*
 * Supplies the ParameterizedApplicationConfiguration typed by TokenResponse by calling
 * provideUaConfig on the UAModule passed at construction; it needs no other dependencies.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.ParameterizedApplicationConfiguration;
import com.telretra.itv7.data.auth.TokenResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UAModule_ProvideUaConfigFactory implements Factory<ParameterizedApplicationConfiguration<TokenResponse>> {
  private final UAModule module;

  public UAModule_ProvideUaConfigFactory(UAModule module) {
    this.module = module;
  }

  @Override
  public ParameterizedApplicationConfiguration<TokenResponse> get() {
    return provideUaConfig(module);
  }

  public static UAModule_ProvideUaConfigFactory create(UAModule module) {
    return new UAModule_ProvideUaConfigFactory(module);
  }

  public static ParameterizedApplicationConfiguration<TokenResponse> provideUaConfig(UAModule instance) {
    // The module's result is returned unchanged unless it is null, in which case
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.provideUaConfig());
  }
}
