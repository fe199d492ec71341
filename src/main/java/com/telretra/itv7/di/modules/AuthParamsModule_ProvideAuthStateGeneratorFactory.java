/*
 * Supplies an AuthStateGenerator to the dependency graph by delegating to the AuthParamsModule it
 * was built with. get() routes through the static provideAuthStateGenerator, so both entry points
 * share the same null check.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthStateGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthParamsModule_ProvideAuthStateGeneratorFactory implements Factory<AuthStateGenerator> {
  private final AuthParamsModule module;

  public AuthParamsModule_ProvideAuthStateGeneratorFactory(AuthParamsModule module) {
    this.module = module;
  }

  @Override
  public AuthStateGenerator get() {
    return provideAuthStateGenerator(module);
  }

  public static AuthParamsModule_ProvideAuthStateGeneratorFactory create(AuthParamsModule module) {
    return new AuthParamsModule_ProvideAuthStateGeneratorFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers never receive null.
   */
  public static AuthStateGenerator provideAuthStateGenerator(AuthParamsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStateGenerator());
  }
}
