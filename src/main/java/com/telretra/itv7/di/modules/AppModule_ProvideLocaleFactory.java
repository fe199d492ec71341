/*
 * Supplies the Locale returned by AppModule.INSTANCE.provideLocale, checked for null on every
 * get(). create() always returns the same stateless factory held in InstanceHolder.
 */
package com.telretra.itv7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    return provideLocale();
  }

  public static AppModule_ProvideLocaleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Locale provideLocale() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocale());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideLocaleFactory INSTANCE = new AppModule_ProvideLocaleFactory();
  }
}
