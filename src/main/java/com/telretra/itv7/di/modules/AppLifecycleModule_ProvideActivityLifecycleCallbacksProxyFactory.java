/*
 * Dagger factory for the Application.ActivityLifecycleCallbacks built by
 * AppLifecycleModule.provideActivityLifecycleCallbacksProxy from a Set of
 * ApplicationLifecycleObserver. The set comes from observersProvider when get runs. The callbacks
 * object is checked for null before it is returned.
 */
package com.telretra.itv7.di.modules;

import android.app.Application;

import com.telretra.itv7.application.ApplicationLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final AppLifecycleModule module;

  /**
   * Provider for the observer set given to the callbacks; this factory neither reads nor changes
   * the set's contents.
   */
  private final Provider<Set<ApplicationLifecycleObserver>> observersProvider;

  public AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory(AppLifecycleModule module,
      Provider<Set<ApplicationLifecycleObserver>> observersProvider) {
    this.module = module;
    this.observersProvider = observersProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    // The set is requested again on each call, so each get can build a separate callbacks object.
    return provideActivityLifecycleCallbacksProxy(module, observersProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider; the overload below stores a
   * dagger.internal.Provider directly.
   */
  public static AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory create(
      AppLifecycleModule module,
      javax.inject.Provider<Set<ApplicationLifecycleObserver>> observersProvider) {
    return new AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory(module, Providers.asDaggerProvider(observersProvider));
  }

  public static AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory create(
      AppLifecycleModule module,
      Provider<Set<ApplicationLifecycleObserver>> observersProvider) {
    return new AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory(module, observersProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static Application.ActivityLifecycleCallbacks provideActivityLifecycleCallbacksProxy(
      AppLifecycleModule instance, Set<ApplicationLifecycleObserver> observers) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleCallbacksProxy(observers));
  }
}
