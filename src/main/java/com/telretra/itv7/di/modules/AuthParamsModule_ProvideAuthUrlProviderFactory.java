/*
 * Builds an AuthParamsProvider from four collaborators: a code challenge generator, a code
 * verifier generator, a state generator and a client ID provider. Each call to get() pulls a value
 * from every provider and passes them to the module's provideAuthUrlProvider method. This class
 * keeps no result between calls. The two create overloads differ only in the provider type they
 * accept.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.AuthClientIdProvider;
import com.telretra.itv7.data.auth.AuthCodeChallengeGenerator;
import com.telretra.itv7.data.auth.AuthCodeVerifierGenerator;
import com.telretra.itv7.data.auth.AuthParamsProvider;
import com.telretra.itv7.data.auth.AuthStateGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthParamsModule_ProvideAuthUrlProviderFactory implements Factory<AuthParamsProvider> {
  private final AuthParamsModule module;

  /**
   * Held as Dagger providers rather than resolved values, so each dependency is looked up only
   * when get() runs.
   */
  private final Provider<AuthCodeChallengeGenerator> challengeGeneratorProvider;

  private final Provider<AuthCodeVerifierGenerator> codeVerifierGeneratorProvider;

  private final Provider<AuthStateGenerator> stateGeneratorProvider;

  private final Provider<AuthClientIdProvider> clientIdProvider;

  public AuthParamsModule_ProvideAuthUrlProviderFactory(AuthParamsModule module,
      Provider<AuthCodeChallengeGenerator> challengeGeneratorProvider,
      Provider<AuthCodeVerifierGenerator> codeVerifierGeneratorProvider,
      Provider<AuthStateGenerator> stateGeneratorProvider,
      Provider<AuthClientIdProvider> clientIdProvider) {
    this.module = module;
    this.challengeGeneratorProvider = challengeGeneratorProvider;
    this.codeVerifierGeneratorProvider = codeVerifierGeneratorProvider;
    this.stateGeneratorProvider = stateGeneratorProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public AuthParamsProvider get() {
    // Java evaluates these arguments left to right, so the challenge generator is resolved first
    // and the client ID provider last. The order matters only if a provider has side effects.
    return provideAuthUrlProvider(module, challengeGeneratorProvider.get(), codeVerifierGeneratorProvider.get(), stateGeneratorProvider.get(), clientIdProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the stored
   * fields keep the Dagger provider type.
   */
  public static AuthParamsModule_ProvideAuthUrlProviderFactory create(AuthParamsModule module,
      javax.inject.Provider<AuthCodeChallengeGenerator> challengeGeneratorProvider,
      javax.inject.Provider<AuthCodeVerifierGenerator> codeVerifierGeneratorProvider,
      javax.inject.Provider<AuthStateGenerator> stateGeneratorProvider,
      javax.inject.Provider<AuthClientIdProvider> clientIdProvider) {
    return new AuthParamsModule_ProvideAuthUrlProviderFactory(module, Providers.asDaggerProvider(challengeGeneratorProvider), Providers.asDaggerProvider(codeVerifierGeneratorProvider), Providers.asDaggerProvider(stateGeneratorProvider), Providers.asDaggerProvider(clientIdProvider));
  }

  public static AuthParamsModule_ProvideAuthUrlProviderFactory create(AuthParamsModule module,
      Provider<AuthCodeChallengeGenerator> challengeGeneratorProvider,
      Provider<AuthCodeVerifierGenerator> codeVerifierGeneratorProvider,
      Provider<AuthStateGenerator> stateGeneratorProvider,
      Provider<AuthClientIdProvider> clientIdProvider) {
    return new AuthParamsModule_ProvideAuthUrlProviderFactory(module, challengeGeneratorProvider, codeVerifierGeneratorProvider, stateGeneratorProvider, clientIdProvider);
  }

  /**
   * Static, so the value can be produced without a factory instance. The null check turns a null
   * return from the module into a NullPointerException instead of passing null on.
   */
  public static AuthParamsProvider provideAuthUrlProvider(AuthParamsModule instance,
      AuthCodeChallengeGenerator challengeGenerator,
      AuthCodeVerifierGenerator codeVerifierGenerator, AuthStateGenerator stateGenerator,
      AuthClientIdProvider clientIdProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthUrlProvider(challengeGenerator, codeVerifierGenerator, stateGenerator, clientIdProvider));
  }
}
