/*
 * Supplies a UserSessionVerifier from the authentication repository through
 * AuthModule.INSTANCE.provideUserSessionVerifier. It has the same shape as the secured-session
 * factory but calls a different module method, and each get() resolves the repository and builds
 * the verifier anew.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.UserSessionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideUserSessionVerifierFactory implements Factory<UserSessionVerifier> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Only stores the provider, deferring repository creation until get().
   */
  public AuthModule_ProvideUserSessionVerifierFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public UserSessionVerifier get() {
    // Each call resolves the repository again and invokes the module method, so two calls may
    // return different verifier instances unless the module reuses one.
    return provideUserSessionVerifier(authenticationRepositoryProvider.get());
  }

  public static AuthModule_ProvideUserSessionVerifierFactory create(
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    // Converts the javax.inject.Provider into a dagger.internal.Provider before storing it.
    return new AuthModule_ProvideUserSessionVerifierFactory(Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvideUserSessionVerifierFactory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideUserSessionVerifierFactory(authenticationRepositoryProvider);
  }

  /**
   * A null from the module method is rejected with a NullPointerException instead of being
   * returned.
   */
  public static UserSessionVerifier provideUserSessionVerifier(
      AuthenticationRepository authenticationRepository) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideUserSessionVerifier(authenticationRepository));
  }
}
