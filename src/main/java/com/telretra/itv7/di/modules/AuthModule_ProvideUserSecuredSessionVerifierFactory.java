/*
 * Supplies a UserSecuredSessionVerifier by resolving the authentication repository and passing it
 * to AuthModule.INSTANCE.provideUserSecuredSessionVerifier. get() runs the module method on every
 * call, and a null result is rejected by checkNotNullFromProvides.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.domain.auth.UserSecuredSessionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideUserSecuredSessionVerifierFactory implements Factory<UserSecuredSessionVerifier> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Stores the repository provider without resolving it; the repository is only obtained when
   * get() is called.
   */
  public AuthModule_ProvideUserSecuredSessionVerifierFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public UserSecuredSessionVerifier get() {
    // Resolves the repository freshly on each call, so whether callers share a repository depends
    // on that provider, not on this factory.
    return provideUserSecuredSessionVerifier(authenticationRepositoryProvider.get());
  }

  public static AuthModule_ProvideUserSecuredSessionVerifierFactory create(
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider so the field type matches
    // the other overload.
    return new AuthModule_ProvideUserSecuredSessionVerifierFactory(Providers.asDaggerProvider(authenticationRepositoryProvider));
  }

  public static AuthModule_ProvideUserSecuredSessionVerifierFactory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthModule_ProvideUserSecuredSessionVerifierFactory(authenticationRepositoryProvider);
  }

  /**
   * Static form used by get() and by callers holding a repository; it throws a
   * NullPointerException if the module returns null.
   */
  public static UserSecuredSessionVerifier provideUserSecuredSessionVerifier(
      AuthenticationRepository authenticationRepository) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideUserSecuredSessionVerifier(authenticationRepository));
  }
}
