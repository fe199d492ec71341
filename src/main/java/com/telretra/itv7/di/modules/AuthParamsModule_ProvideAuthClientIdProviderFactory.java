/*
 * Supplies an AuthClientIdProvider by calling provideAuthClientIdProvider on a stored
 * AuthParamsModule instance with a resolved BiometricsOSRequirementVerifier. Unlike the AuthModule
 * factories, the module here is an object passed in at construction, and the same module object is
 * used on every get(). Each call resolves the verifier again, and a null result is rejected.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;
import com.telretra.itv7.data.auth.AuthClientIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthParamsModule_ProvideAuthClientIdProviderFactory implements Factory<AuthClientIdProvider> {
  /**
   * Module object held directly rather than through a provider; any state it keeps is shared by
   * every get() on this factory.
   */
  private final AuthParamsModule module;

  private final Provider<BiometricsOSRequirementVerifier> requirementVerifierProvider;

  public AuthParamsModule_ProvideAuthClientIdProviderFactory(AuthParamsModule module,
      Provider<BiometricsOSRequirementVerifier> requirementVerifierProvider) {
    this.module = module;
    this.requirementVerifierProvider = requirementVerifierProvider;
  }

  @Override
  public AuthClientIdProvider get() {
    // Passes the stored module together with a freshly resolved verifier, so the module method
    // runs again on each call.
    return provideAuthClientIdProvider(module, requirementVerifierProvider.get());
  }

  public static AuthParamsModule_ProvideAuthClientIdProviderFactory create(
      AuthParamsModule module,
      javax.inject.Provider<BiometricsOSRequirementVerifier> requirementVerifierProvider) {
    // Only the verifier provider needs wrapping; the module is passed through as is.
    return new AuthParamsModule_ProvideAuthClientIdProviderFactory(module, Providers.asDaggerProvider(requirementVerifierProvider));
  }

  public static AuthParamsModule_ProvideAuthClientIdProviderFactory create(
      AuthParamsModule module, Provider<BiometricsOSRequirementVerifier> requirementVerifierProvider) {
    return new AuthParamsModule_ProvideAuthClientIdProviderFactory(module, requirementVerifierProvider);
  }

  /**
   * Calls the method on the given module instance, not on a shared singleton;
   * checkNotNullFromProvides throws a NullPointerException if it returns null.
   */
  public static AuthClientIdProvider provideAuthClientIdProvider(AuthParamsModule instance,
      BiometricsOSRequirementVerifier requirementVerifier) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthClientIdProvider(requirementVerifier));
  }
}
