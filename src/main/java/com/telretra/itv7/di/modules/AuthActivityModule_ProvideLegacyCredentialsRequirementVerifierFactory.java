/*
 * Supplies a LegacyCredentialsRequirementVerifier built by AuthActivityModule from an
 * AuthenticationRepository; no CoroutineDispatcher is involved. The repository is drawn from its
 * provider only inside get(), and the module's result is null-checked before return.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.LegacyCredentialsRequirementVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivityModule_ProvideLegacyCredentialsRequirementVerifierFactory implements Factory<LegacyCredentialsRequirementVerifier> {
  private final AuthActivityModule module;

  /**
   * Kept as a Provider rather than an instance, so the repository is resolved at each get()
   * instead of when the factory is built.
   */
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvideLegacyCredentialsRequirementVerifierFactory(
      AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public LegacyCredentialsRequirementVerifier get() {
    return provideLegacyCredentialsRequirementVerifier(module, authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvideLegacyCredentialsRequirementVerifierFactory create(
      AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvideLegacyCredentialsRequirementVerifierFactory(module, authenticationRepositoryProvider);
  }

  public static LegacyCredentialsRequirementVerifier provideLegacyCredentialsRequirementVerifier(
      AuthActivityModule instance, AuthenticationRepository authenticationRepository) {
    // Throws a NullPointerException if provideLegacyCredentialsRequirementVerifier returns null,
    // so get() never hands out a null verifier.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyCredentialsRequirementVerifier(authenticationRepository));
  }
}
