/*
 * Supplies an ApplicationConfiguration by handing a Context, a PerfConsentVerifier and a
 * DebuggableVerifier to AppModule.INSTANCE.provideAppsFlyerAppConfiguration. The constructor
 * stores the three providers. Each get() call reads a value from every one of them, in declaration
 * order, and passes the values through the static provide method, which rejects a null result.
 * Nothing is cached here, so any reuse of a configuration depends on the providers handed in.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.application.PerfConsentVerifier;
import com.telretra.itv7.utility.DebuggableVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideAppsFlyerAppConfigurationFactory implements Factory<ApplicationConfiguration> {
  private final Provider<Context> contextProvider;

  private final Provider<PerfConsentVerifier> perfConsentVerifierProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public AppModule_ProvideAppsFlyerAppConfigurationFactory(Provider<Context> contextProvider,
      Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.contextProvider = contextProvider;
    this.perfConsentVerifierProvider = perfConsentVerifierProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // Java evaluates arguments left to right, so if the context provider throws, the other two
    // providers are never asked.
    return provideAppsFlyerAppConfiguration(contextProvider.get(), perfConsentVerifierProvider.get(), debuggableVerifierProvider.get());
  }

  public static AppModule_ProvideAppsFlyerAppConfigurationFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    // Adapts javax.inject providers with Providers.asDaggerProvider, so both create overloads end
    // up storing the same Provider type.
    return new AppModule_ProvideAppsFlyerAppConfigurationFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(perfConsentVerifierProvider), Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static AppModule_ProvideAppsFlyerAppConfigurationFactory create(
      Provider<Context> contextProvider,
      Provider<PerfConsentVerifier> perfConsentVerifierProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new AppModule_ProvideAppsFlyerAppConfigurationFactory(contextProvider, perfConsentVerifierProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideAppsFlyerAppConfiguration(Context context,
      PerfConsentVerifier perfConsentVerifier, DebuggableVerifier debuggable) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null configuration never leaves this factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppsFlyerAppConfiguration(context, perfConsentVerifier, debuggable));
  }
}
