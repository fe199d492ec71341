/*
 * Supplies an AuthResultToCodeExchangeMapper by asking AuthModule.INSTANCE on each get() and
 * rejecting null. The factory takes no inputs, so create() hands back a single shared instance
 * kept in InstanceHolder, built the first time create() is called.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.domain.auth.AuthResultToCodeExchangeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthResultToCodeExchangeMapperFactory implements Factory<AuthResultToCodeExchangeMapper> {
  @Override
  public AuthResultToCodeExchangeMapper get() {
    return provideAuthResultToCodeExchangeMapper();
  }

  public static AuthModule_ProvideAuthResultToCodeExchangeMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthResultToCodeExchangeMapper provideAuthResultToCodeExchangeMapper() {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthResultToCodeExchangeMapper());
  }

  private static final class InstanceHolder {
    static final AuthModule_ProvideAuthResultToCodeExchangeMapperFactory INSTANCE = new AuthModule_ProvideAuthResultToCodeExchangeMapperFactory();
  }
}
