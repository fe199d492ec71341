/*
 * Supplies a WebViewClientHelper from CommonActivityModule.provideWebViewClientHelper. That method
 * needs no other dependencies, so the only state kept is the module reference.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.utility.WebViewClientHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonActivityModule_ProvideWebViewClientHelperFactory implements Factory<WebViewClientHelper> {
  private final CommonActivityModule module;

  public CommonActivityModule_ProvideWebViewClientHelperFactory(CommonActivityModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew on every invocation; no helper is cached here.
   */
  @Override
  public WebViewClientHelper get() {
    return provideWebViewClientHelper(module);
  }

  public static CommonActivityModule_ProvideWebViewClientHelperFactory create(
      CommonActivityModule module) {
    return new CommonActivityModule_ProvideWebViewClientHelperFactory(module);
  }

  /**
   * A null return from the module raises NullPointerException.
   */
  public static WebViewClientHelper provideWebViewClientHelper(CommonActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewClientHelper());
  }
}
