/*
 * Produces an ApplicationConfiguration from a StrictMode thread-policy builder, a VM-policy
 * builder and a DebuggableVerifier by forwarding them to
 * AppModule.INSTANCE.provideStrictModeAppConfiguration. The constructor captures the providers
 * once. Each get() draws one value from each, in that order, and routes them through the static
 * provide method, which throws if the module returns null. Both create overloads build the same
 * factory; one of them first wraps javax.inject providers.
 */
package com.telretra.itv7.di.modules;

import android.os.StrictMode;

import com.telretra.itv7.application.ApplicationConfiguration;
import com.telretra.itv7.utility.DebuggableVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideStrictModeAppConfigurationFactory implements Factory<ApplicationConfiguration> {
  /**
   * The builders come from providers rather than being made here, so whether get() sees a new or a
   * shared builder depends on what is wired in.
   */
  private final Provider<StrictMode.ThreadPolicy.Builder> threadPolicyBuilderProvider;

  private final Provider<StrictMode.VmPolicy.Builder> vmPolicyBuilderProvider;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public AppModule_ProvideStrictModeAppConfigurationFactory(
      Provider<StrictMode.ThreadPolicy.Builder> threadPolicyBuilderProvider,
      Provider<StrictMode.VmPolicy.Builder> vmPolicyBuilderProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.threadPolicyBuilderProvider = threadPolicyBuilderProvider;
    this.vmPolicyBuilderProvider = vmPolicyBuilderProvider;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public ApplicationConfiguration get() {
    // A configuration is requested from the module on each call; this factory keeps no reference
    // to earlier results.
    return provideStrictModeAppConfiguration(threadPolicyBuilderProvider.get(), vmPolicyBuilderProvider.get(), debuggableVerifierProvider.get());
  }

  public static AppModule_ProvideStrictModeAppConfigurationFactory create(
      javax.inject.Provider<StrictMode.ThreadPolicy.Builder> threadPolicyBuilderProvider,
      javax.inject.Provider<StrictMode.VmPolicy.Builder> vmPolicyBuilderProvider,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new AppModule_ProvideStrictModeAppConfigurationFactory(Providers.asDaggerProvider(threadPolicyBuilderProvider), Providers.asDaggerProvider(vmPolicyBuilderProvider), Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static AppModule_ProvideStrictModeAppConfigurationFactory create(
      Provider<StrictMode.ThreadPolicy.Builder> threadPolicyBuilderProvider,
      Provider<StrictMode.VmPolicy.Builder> vmPolicyBuilderProvider,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new AppModule_ProvideStrictModeAppConfigurationFactory(threadPolicyBuilderProvider, vmPolicyBuilderProvider, debuggableVerifierProvider);
  }

  public static ApplicationConfiguration provideStrictModeAppConfiguration(
      StrictMode.ThreadPolicy.Builder threadPolicyBuilder,
      StrictMode.VmPolicy.Builder vmPolicyBuilder, DebuggableVerifier debuggable) {
    // A null from the module method becomes a NullPointerException here instead of flowing into
    // the object graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStrictModeAppConfiguration(threadPolicyBuilder, vmPolicyBuilder, debuggable));
  }
}
