/*
 * Supplies a WebViewClient from SignInActivityModule without other dependencies; each get asks the
 * module again through the static helper.
 */
package com.telretra.itv7.di.modules;

import android.webkit.WebViewClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInActivityModule_ProvideAuthWebViewClientFactory implements Factory<WebViewClient> {
  private final SignInActivityModule module;

  public SignInActivityModule_ProvideAuthWebViewClientFactory(SignInActivityModule module) {
    this.module = module;
  }

  @Override
  public WebViewClient get() {
    return provideAuthWebViewClient(module);
  }

  public static SignInActivityModule_ProvideAuthWebViewClientFactory create(
      SignInActivityModule module) {
    return new SignInActivityModule_ProvideAuthWebViewClientFactory(module);
  }

  public static WebViewClient provideAuthWebViewClient(SignInActivityModule instance) {
    // A null from the module becomes a NullPointerException here, before the client is returned to
    // any caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthWebViewClient());
  }
}
