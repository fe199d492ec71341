/*
 * Supplies an AuthCodeVerifierGenerator by calling provideAuthCodeVerifierGenerator on a stored
 * AuthParamsModule instance. It takes no other dependencies, and each get() calls the module
 * method again, with a null result rejected.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthCodeVerifierGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory implements Factory<AuthCodeVerifierGenerator> {
  private final AuthParamsModule module;

  public AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory(AuthParamsModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeVerifierGenerator get() {
    // Uses the module object captured at construction, so all calls go through the same
    // AuthParamsModule instance.
    return provideAuthCodeVerifierGenerator(module);
  }

  public static AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory create(
      AuthParamsModule module) {
    return new AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory(module);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static AuthCodeVerifierGenerator provideAuthCodeVerifierGenerator(
      AuthParamsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeVerifierGenerator());
  }
}
