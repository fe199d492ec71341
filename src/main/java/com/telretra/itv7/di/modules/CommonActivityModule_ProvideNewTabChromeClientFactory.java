/*
 * Supplies an android.webkit.WebChromeClient from CommonActivityModule.provideNewTabChromeClient,
 * which takes no inputs. Each get() calls the module again and keeps nothing.
 */
package com.telretra.itv7.di.modules;

import android.webkit.WebChromeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonActivityModule_ProvideNewTabChromeClientFactory implements Factory<WebChromeClient> {
  private final CommonActivityModule module;

  public CommonActivityModule_ProvideNewTabChromeClientFactory(CommonActivityModule module) {
    this.module = module;
  }

  @Override
  public WebChromeClient get() {
    return provideNewTabChromeClient(module);
  }

  public static CommonActivityModule_ProvideNewTabChromeClientFactory create(
      CommonActivityModule module) {
    return new CommonActivityModule_ProvideNewTabChromeClientFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so consumers never receive a null
   * client from this factory.
   */
  public static WebChromeClient provideNewTabChromeClient(CommonActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewTabChromeClient());
  }
}
