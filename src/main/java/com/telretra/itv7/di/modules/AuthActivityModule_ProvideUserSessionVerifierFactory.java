/*
 * Supplies a UserSessionVerifier by handing an AuthenticationRepository, resolved from its
 * provider when get() runs, to AuthActivityModule.provideUserSessionVerifier. Construction only
 * stores the module and the provider, so the repository must be obtainable by the time get() is
 * first called, not when the factory is created.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.UserSessionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivityModule_ProvideUserSessionVerifierFactory implements Factory<UserSessionVerifier> {
  private final AuthActivityModule module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvideUserSessionVerifierFactory(AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public UserSessionVerifier get() {
    return provideUserSessionVerifier(module, authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvideUserSessionVerifierFactory create(
      AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvideUserSessionVerifierFactory(module, authenticationRepositoryProvider);
  }

  public static UserSessionVerifier provideUserSessionVerifier(AuthActivityModule instance,
      AuthenticationRepository authenticationRepository) {
    // checkNotNullFromProvides rejects a null verifier with a NullPointerException, so callers of
    // get() can rely on a non-null result.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionVerifier(authenticationRepository));
  }
}
