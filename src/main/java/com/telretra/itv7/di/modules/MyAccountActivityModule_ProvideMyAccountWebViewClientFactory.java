/*
 * Supplies a WebViewClient from MyAccountActivityModule, with no other dependencies. get delegates
 * to the static helper, which calls the module and throws if it returns null.
 */
package com.telretra.itv7.di.modules;

import android.webkit.WebViewClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAccountActivityModule_ProvideMyAccountWebViewClientFactory implements Factory<WebViewClient> {
  private final MyAccountActivityModule module;

  public MyAccountActivityModule_ProvideMyAccountWebViewClientFactory(
      MyAccountActivityModule module) {
    this.module = module;
  }

  @Override
  public WebViewClient get() {
    return provideMyAccountWebViewClient(module);
  }

  public static MyAccountActivityModule_ProvideMyAccountWebViewClientFactory create(
      MyAccountActivityModule module) {
    return new MyAccountActivityModule_ProvideMyAccountWebViewClientFactory(module);
  }

  public static WebViewClient provideMyAccountWebViewClient(MyAccountActivityModule instance) {
    // Callers holding a module can use this directly; nothing is cached, so each call asks the
    // module anew.
    return Preconditions.checkNotNullFromProvides(instance.provideMyAccountWebViewClient());
  }
}
