/*
 * Supplies an AccountJSBridge from MyAccountActivityModule, which takes no arguments; every get
 * call goes through the static helper, so the module is called once per get and a null return
 * throws NullPointerException.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.ui.AccountJSBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAccountActivityModule_ProvideAccountJsBridgeFactory implements Factory<AccountJSBridge> {
  private final MyAccountActivityModule module;

  public MyAccountActivityModule_ProvideAccountJsBridgeFactory(MyAccountActivityModule module) {
    // The module is the only state and is fixed at construction.
    this.module = module;
  }

  @Override
  public AccountJSBridge get() {
    return provideAccountJsBridge(module);
  }

  public static MyAccountActivityModule_ProvideAccountJsBridgeFactory create(
      MyAccountActivityModule module) {
    return new MyAccountActivityModule_ProvideAccountJsBridgeFactory(module);
  }

  public static AccountJSBridge provideAccountJsBridge(MyAccountActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountJsBridge());
  }
}
