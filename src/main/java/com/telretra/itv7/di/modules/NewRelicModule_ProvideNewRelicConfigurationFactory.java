/*
 * Builds the ApplicationConfiguration for New Relic: get reads a Context, a
 * FunctionalityConsentVerifier and a DebuggableVerifier from their providers and passes them with
 * the held NewRelicModule to provideNewRelicConfiguration. Unlike the NetworkModule factories, it
 * calls a module instance given at construction rather than a shared singleton, so create needs
 * that instance along with the three providers.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.FunctionalityConsentVerifier;
import com.telretra.itv7.utility.DebuggableVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewRelicModule_ProvideNewRelicConfigurationFactory implements Factory<ApplicationConfiguration> {
  /**
   * Module whose provideNewRelicConfiguration builds each result; the same instance is used on
   * every get call.
   */
  private final NewRelicModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public NewRelicModule_ProvideNewRelicConfigurationFactory(NewRelicModule module,
      Provider<Context> contextProvider,
      Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.functionalityConsentVerifierProvider = functionalityConsentVerifierProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // Each call reads all three providers anew, in argument order, and nothing is cached in this
    // class.
    return provideNewRelicConfiguration(module, contextProvider.get(), functionalityConsentVerifierProvider.get(), debuggableVerifierProvider.get());
  }

  public static NewRelicModule_ProvideNewRelicConfigurationFactory create(NewRelicModule module,
      Provider<Context> contextProvider,
      Provider<FunctionalityConsentVerifier> functionalityConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new NewRelicModule_ProvideNewRelicConfigurationFactory(module, contextProvider, functionalityConsentVerifierProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideNewRelicConfiguration(NewRelicModule instance,
      Context context, FunctionalityConsentVerifier functionalityConsentVerifier,
      DebuggableVerifier debuggableVerifier) {
    // Throws instead of returning null if the module yields no configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideNewRelicConfiguration(context, functionalityConsentVerifier, debuggableVerifier));
  }
}
