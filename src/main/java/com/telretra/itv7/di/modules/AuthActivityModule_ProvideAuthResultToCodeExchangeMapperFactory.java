/*
 * Supplies an AuthResultToCodeExchangeMapper by delegating to AuthActivityModule; the factory
 * holds only the module and takes no other dependencies, so get() needs nothing resolved
 * beforehand.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthActivityModule_ProvideAuthResultToCodeExchangeMapperFactory implements Factory<AuthResultToCodeExchangeMapper> {
  private final AuthActivityModule module;

  public AuthActivityModule_ProvideAuthResultToCodeExchangeMapperFactory(AuthActivityModule module) {
    this.module = module;
  }

  @Override
  public AuthResultToCodeExchangeMapper get() {
    // Nothing is cached here: each call reaches the module method again, so whether callers share
    // one mapper depends on that method and on any scoping applied to this binding.
    return provideAuthResultToCodeExchangeMapper(module);
  }

  public static AuthActivityModule_ProvideAuthResultToCodeExchangeMapperFactory create(
      AuthActivityModule module) {
    return new AuthActivityModule_ProvideAuthResultToCodeExchangeMapperFactory(module);
  }

  public static AuthResultToCodeExchangeMapper provideAuthResultToCodeExchangeMapper(
      AuthActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthResultToCodeExchangeMapper());
  }
}
