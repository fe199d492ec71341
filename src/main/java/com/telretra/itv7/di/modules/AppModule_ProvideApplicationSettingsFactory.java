/*
 * Dagger factory for ApplicationSettings built from SharedPreferences. Unlike the factories above,
 * it holds no module field and calls AppModule.INSTANCE, a single static module object.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.application.ApplicationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideApplicationSettingsFactory implements Factory<ApplicationSettings> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideApplicationSettingsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ApplicationSettings get() {
    // SharedPreferences is resolved on each call, and the settings object is not cached here.
    return provideApplicationSettings(sharedPreferencesProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider; the next overload stores the
   * dagger.internal.Provider unchanged.
   */
  public static AppModule_ProvideApplicationSettingsFactory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideApplicationSettingsFactory(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static AppModule_ProvideApplicationSettingsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideApplicationSettingsFactory(sharedPreferencesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if AppModule returns null settings.
   */
  public static ApplicationSettings provideApplicationSettings(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationSettings(sharedPreferences));
  }
}
