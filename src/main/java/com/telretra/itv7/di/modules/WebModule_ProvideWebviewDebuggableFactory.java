/*
 * Produces the WebViewDebuggableAppConfig binding by resolving a DebuggableVerifier from its
 * provider in get() and passing it to WebModule.provideWebviewDebuggable. The config is built from
 * whatever verifier the component supplies. The static helper rejects a null config with a
 * NullPointerException. Because nothing is cached, each get() resolves a verifier and asks the
 * module again.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.WebViewDebuggableAppConfig;
import com.telretra.itv7.utility.DebuggableVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebModule_ProvideWebviewDebuggableFactory implements Factory<WebViewDebuggableAppConfig> {
  private final WebModule module;

  private final Provider<DebuggableVerifier> debuggableVerifierProvider;

  public WebModule_ProvideWebviewDebuggableFactory(WebModule module,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    this.module = module;
    this.debuggableVerifierProvider = debuggableVerifierProvider;
  }

  @Override
  public WebViewDebuggableAppConfig get() {
    return provideWebviewDebuggable(module, debuggableVerifierProvider.get());
  }

  /**
   * Adapts a javax.inject provider to the Dagger provider type that the constructor stores; the
   * overload below takes that type directly.
   */
  public static WebModule_ProvideWebviewDebuggableFactory create(WebModule module,
      javax.inject.Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new WebModule_ProvideWebviewDebuggableFactory(module, Providers.asDaggerProvider(debuggableVerifierProvider));
  }

  public static WebModule_ProvideWebviewDebuggableFactory create(WebModule module,
      Provider<DebuggableVerifier> debuggableVerifierProvider) {
    return new WebModule_ProvideWebviewDebuggableFactory(module, debuggableVerifierProvider);
  }

  public static WebViewDebuggableAppConfig provideWebviewDebuggable(WebModule instance,
      DebuggableVerifier debuggableVerifier) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebviewDebuggable(debuggableVerifier));
  }
}
