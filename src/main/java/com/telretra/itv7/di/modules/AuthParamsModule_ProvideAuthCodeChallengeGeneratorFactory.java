/*
 * Supplies an AuthCodeChallengeGenerator by calling provideAuthCodeChallengeGenerator on a stored
 * AuthParamsModule instance. It has no other dependencies, so get() simply calls the module method
 * again each time and rejects a null result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthCodeChallengeGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory implements Factory<AuthCodeChallengeGenerator> {
  private final AuthParamsModule module;

  public AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory(AuthParamsModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeChallengeGenerator get() {
    // Each call invokes the module method on the same module object; whether a new generator is
    // returned depends on that method.
    return provideAuthCodeChallengeGenerator(module);
  }

  public static AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory create(
      AuthParamsModule module) {
    return new AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory(module);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static AuthCodeChallengeGenerator provideAuthCodeChallengeGenerator(
      AuthParamsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeChallengeGenerator());
  }
}
