/*
 * Supplies the SplunkRum instance by passing the Application from the graph to a SplunkRumModule
 * object held by this factory. get resolves the Application on each call and the static helper
 * calls the module, throwing NullPointerException on a null return; no caching is done in this
 * class.
 */
package com.telretra.itv7.di.modules;

import android.app.Application;

import com.splunk.rum.SplunkRum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplunkRumModule_ProvideSplunkRumFactory implements Factory<SplunkRum> {
  private final SplunkRumModule module;

  /**
   * The Application handed to the module; resolved freshly on each get call.
   */
  private final Provider<Application> applicationProvider;

  public SplunkRumModule_ProvideSplunkRumFactory(SplunkRumModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SplunkRum get() {
    return provideSplunkRum(module, applicationProvider.get());
  }

  public static SplunkRumModule_ProvideSplunkRumFactory create(SplunkRumModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new SplunkRumModule_ProvideSplunkRumFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static SplunkRumModule_ProvideSplunkRumFactory create(SplunkRumModule module,
      Provider<Application> applicationProvider) {
    return new SplunkRumModule_ProvideSplunkRumFactory(module, applicationProvider);
  }

  public static SplunkRum provideSplunkRum(SplunkRumModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplunkRum(application));
  }
}
