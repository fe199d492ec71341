/*
 * Supplies FirebaseCrashlytics by calling the no-argument
 * FirebaseModule.provideFirebaseCrashlyticsInstance on each get call; the factory holds only the
 * module and takes no other dependencies.
 */
package com.telretra.itv7.di.modules;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory implements Factory<FirebaseCrashlytics> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlyticsInstance(module);
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory create(
      FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory(module);
  }

  public static FirebaseCrashlytics provideFirebaseCrashlyticsInstance(FirebaseModule instance) {
    // A null from the module method is turned into a NullPointerException here rather than passed
    // to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlyticsInstance());
  }
}
