/*
 * Supplies FirebasePerformance by invoking the no-argument
 * FirebaseModule.provideFirebasePerformanceInstance each time get is called; the only state kept
 * is the module reference.
 */
package com.telretra.itv7.di.modules;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebasePerformanceInstanceFactory implements Factory<FirebasePerformance> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebasePerformanceInstanceFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebasePerformance get() {
    return provideFirebasePerformanceInstance(module);
  }

  public static FirebaseModule_ProvideFirebasePerformanceInstanceFactory create(
      FirebaseModule module) {
    return new FirebaseModule_ProvideFirebasePerformanceInstanceFactory(module);
  }

  public static FirebasePerformance provideFirebasePerformanceInstance(FirebaseModule instance) {
    // The module's result is checked for null, and a NullPointerException is thrown instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebasePerformanceInstance());
  }
}
