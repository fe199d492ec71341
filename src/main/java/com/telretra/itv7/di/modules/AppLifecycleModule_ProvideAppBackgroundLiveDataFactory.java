/*
 * Dagger factory for the MutableLiveData<Unit> from
 * AppLifecycleModule.provideAppBackgroundLiveData, which needs no other dependency and must not
 * return null.
 */
package com.telretra.itv7.di.modules;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public final class AppLifecycleModule_ProvideAppBackgroundLiveDataFactory implements Factory<MutableLiveData<Unit>> {
  private final AppLifecycleModule module;

  public AppLifecycleModule_ProvideAppBackgroundLiveDataFactory(AppLifecycleModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<Unit> get() {
    // Nothing is cached here; whether callers share one LiveData depends on the module method and
    // the binding's scope, not on this factory.
    return provideAppBackgroundLiveData(module);
  }

  public static AppLifecycleModule_ProvideAppBackgroundLiveDataFactory create(
      AppLifecycleModule module) {
    return new AppLifecycleModule_ProvideAppBackgroundLiveDataFactory(module);
  }

  public static MutableLiveData<Unit> provideAppBackgroundLiveData(AppLifecycleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppBackgroundLiveData());
  }
}
