/*
 * Hands out the DebuggableVerifier built by AppModule.INSTANCE.provideDebuggable. The factory
 * holds no state, so create() returns one shared instance, and each get() asks the module again.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.utility.DebuggableVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDebuggableFactory implements Factory<DebuggableVerifier> {
  @Override
  public DebuggableVerifier get() {
    return provideDebuggable();
  }

  public static AppModule_ProvideDebuggableFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebuggableVerifier provideDebuggable() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDebuggable());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class defers building the shared factory until create() first touches it.
     */
    static final AppModule_ProvideDebuggableFactory INSTANCE = new AppModule_ProvideDebuggableFactory();
  }
}
