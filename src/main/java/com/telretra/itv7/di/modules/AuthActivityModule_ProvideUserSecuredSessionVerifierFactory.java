/*
 * Provides a UserSecuredSessionVerifier by passing an AuthenticationRepository, taken from its
 * provider on each get(), to AuthActivityModule.provideUserSecuredSessionVerifier. The static
 * create() wires a module and provider into a new factory, while the static provide method can be
 * called directly with a resolved repository.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.UserSecuredSessionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivityModule_ProvideUserSecuredSessionVerifierFactory implements Factory<UserSecuredSessionVerifier> {
  private final AuthActivityModule module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthActivityModule_ProvideUserSecuredSessionVerifierFactory(AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public UserSecuredSessionVerifier get() {
    // The provider is asked again on every call and the module method rerun, so this factory never
    // caches a verifier itself.
    return provideUserSecuredSessionVerifier(module, authenticationRepositoryProvider.get());
  }

  public static AuthActivityModule_ProvideUserSecuredSessionVerifierFactory create(
      AuthActivityModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthActivityModule_ProvideUserSecuredSessionVerifierFactory(module, authenticationRepositoryProvider);
  }

  public static UserSecuredSessionVerifier provideUserSecuredSessionVerifier(
      AuthActivityModule instance, AuthenticationRepository authenticationRepository) {
    // A null from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSecuredSessionVerifier(authenticationRepository));
  }
}
