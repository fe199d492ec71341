/*
 * Supplies a NativeJSBridge from MainActivityModule, which needs no other dependencies; every get
 * call asks the module again and throws if it returns null.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.ui.NativeJSBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideNativeJsBridgeFactory implements Factory<NativeJSBridge> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideNativeJsBridgeFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public NativeJSBridge get() {
    // Nothing is cached here, so each call yields whatever the module method returns at that
    // moment.
    return provideNativeJsBridge(module);
  }

  public static MainActivityModule_ProvideNativeJsBridgeFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideNativeJsBridgeFactory(module);
  }

  public static NativeJSBridge provideNativeJsBridge(MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeJsBridge());
  }
}
