/*
 * Supplies a LegacyCredentialsRequirementVerifier to the Dagger graph from a single dependency, an
 * AuthenticationRepository. On each get the repository is fetched from its provider and passed to
 * AuthModule.INSTANCE; the result must not be null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.LegacyCredentialsRequirementVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory implements Factory<LegacyCredentialsRequirementVerifier> {
  /**
   * The only input; it is read anew on every get.
   */
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public LegacyCredentialsRequirementVerifier get() {
    return provideLegacyCredentialsRequirementVerifier(authenticationRepositoryProvider.get());
  }

  /**
   * Lets callers that hold a javax.inject provider build the factory by wrapping it with
   * Providers.asDaggerProvider.
   */
  public static AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory create(
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory(Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory(authenticationRepositoryProvider);
  }

  public static LegacyCredentialsRequirementVerifier provideLegacyCredentialsRequirementVerifier(
      AuthenticationRepository authenticationRepository) {
    // checkNotNullFromProvides rejects a null verifier with a NullPointerException, so callers of
    // get can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideLegacyCredentialsRequirementVerifier(authenticationRepository));
  }
}
