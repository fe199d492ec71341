/*
 * Turns WebModule.provideCookieManager into a Dagger Factory with no dependencies; each get()
 * calls the module again, and a null result throws NullPointerException.
 */
package com.telretra.itv7.di.modules;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final WebModule module;

  public WebModule_ProvideCookieManagerFactory(WebModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module);
  }

  /**
   * Returns a new factory on every call, holding only the module reference.
   */
  public static WebModule_ProvideCookieManagerFactory create(WebModule module) {
    return new WebModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(WebModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}
