/*
 * Provides the SSOTokenLocalDataStore to the Dagger graph, built by AuthModule.INSTANCE from a
 * SharedPreferences store and a KeystoreUtils instance. The factory keeps a provider for each
 * input and resolves both on every get before delegating. MainOAuthController's factory consumes
 * this store through its own provider, so this runs whenever that controller is built.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.authentication.KeystoreUtils;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory implements Factory<SSOTokenLocalDataStore> {
  private final Provider<SharedPreferences> userSharedPreferencesProvider;

  /**
   * Read fresh on every get, after the preferences provider.
   */
  private final Provider<KeystoreUtils> keystoreUtilsProvider;

  public AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory(
      Provider<SharedPreferences> userSharedPreferencesProvider,
      Provider<KeystoreUtils> keystoreUtilsProvider) {
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
    this.keystoreUtilsProvider = keystoreUtilsProvider;
  }

  @Override
  public SSOTokenLocalDataStore get() {
    // Preferences are fetched before KeystoreUtils because arguments are evaluated left to right;
    // a failure in the first provider means the second is never asked.
    return provideSSOAuthenticationLocalDataSource(userSharedPreferencesProvider.get(), keystoreUtilsProvider.get());
  }

  /**
   * Converts both javax.inject providers with Providers.asDaggerProvider, keeping their order,
   * then builds the factory.
   */
  public static AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory create(
      javax.inject.Provider<SharedPreferences> userSharedPreferencesProvider,
      javax.inject.Provider<KeystoreUtils> keystoreUtilsProvider) {
    return new AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory(Providers.asDaggerProvider(userSharedPreferencesProvider), Providers.asDaggerProvider(keystoreUtilsProvider));
  }

  public static AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory create(
      Provider<SharedPreferences> userSharedPreferencesProvider,
      Provider<KeystoreUtils> keystoreUtilsProvider) {
    return new AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory(userSharedPreferencesProvider, keystoreUtilsProvider);
  }

  public static SSOTokenLocalDataStore provideSSOAuthenticationLocalDataSource(
      SharedPreferences userSharedPreferences, KeystoreUtils keystoreUtils) {
    // A null store from the module causes a NullPointerException here, so get always returns a
    // non-null SSOTokenLocalDataStore or throws.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideSSOAuthenticationLocalDataSource(userSharedPreferences, keystoreUtils));
  }
}
