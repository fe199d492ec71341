/*
 * Dagger factory for an ApplicationLifecycleObserver made by
 * AppLifecycleModule.provideApplicationLifecycleConsoleLogger from a MutableLiveData<Unit>. get
 * resolves that LiveData when called and returns the observer only after a non-null check.
 */
package com.telretra.itv7.di.modules;

import androidx.lifecycle.MutableLiveData;

import com.telretra.itv7.application.ApplicationLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.Unit;

public final class AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory implements Factory<ApplicationLifecycleObserver> {
  private final AppLifecycleModule module;

  /**
   * This is the same MutableLiveData<Unit> type that AppConfigBannerRouter receives; whether both
   * get one instance is decided by the component's binding, not here.
   */
  private final Provider<MutableLiveData<Unit>> mutableLiveDataProvider;

  public AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory(
      AppLifecycleModule module, Provider<MutableLiveData<Unit>> mutableLiveDataProvider) {
    this.module = module;
    this.mutableLiveDataProvider = mutableLiveDataProvider;
  }

  @Override
  public ApplicationLifecycleObserver get() {
    // Each call resolves the LiveData again and asks the module for an observer again.
    return provideApplicationLifecycleConsoleLogger(module, mutableLiveDataProvider.get());
  }

  /**
   * The javax.inject provider is adapted with Providers.asDaggerProvider; the other overload
   * stores it as given.
   */
  public static AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory create(
      AppLifecycleModule module,
      javax.inject.Provider<MutableLiveData<Unit>> mutableLiveDataProvider) {
    return new AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory(module, Providers.asDaggerProvider(mutableLiveDataProvider));
  }

  public static AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory create(
      AppLifecycleModule module, Provider<MutableLiveData<Unit>> mutableLiveDataProvider) {
    return new AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory(module, mutableLiveDataProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static ApplicationLifecycleObserver provideApplicationLifecycleConsoleLogger(
      AppLifecycleModule instance, MutableLiveData<Unit> mutableLiveData) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationLifecycleConsoleLogger(mutableLiveData));
  }
}
