/*
 * Produces an AuthenticationLocalDataSource from a legacy SharedPreferences, a user
 * SharedPreferences, an ISecureSharedPreferences and a KeystoreUtils by forwarding them to
 * AuthModule.INSTANCE.provideAuthenticationLocalDataSource. The providers are fixed at
 * construction and read afresh on each get(), in the order legacy, user, secure, keystore. The
 * static provide method then checks the result for null, and this class caches nothing.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.authentication.ISecureSharedPreferences;
import com.telretra.itv7.authentication.KeystoreUtils;
import com.telretra.itv7.data.auth.AuthenticationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideAuthenticationLocalDataSourceFactory implements Factory<AuthenticationLocalDataSource> {
  /**
   * Both preference providers share the type Provider<SharedPreferences>, so only their position
   * tells them apart. Swapping them in the constructor, a create call or the provide call still
   * compiles, but hands the legacy store where the user store is expected.
   */
  private final Provider<SharedPreferences> legacySharedPreferencesProvider;

  private final Provider<SharedPreferences> userSharedPreferencesProvider;

  private final Provider<ISecureSharedPreferences> secureSharedPreferencesProvider;

  private final Provider<KeystoreUtils> keystoreUtilsProvider;

  public AuthModule_ProvideAuthenticationLocalDataSourceFactory(
      Provider<SharedPreferences> legacySharedPreferencesProvider,
      Provider<SharedPreferences> userSharedPreferencesProvider,
      Provider<ISecureSharedPreferences> secureSharedPreferencesProvider,
      Provider<KeystoreUtils> keystoreUtilsProvider) {
    this.legacySharedPreferencesProvider = legacySharedPreferencesProvider;
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
    this.secureSharedPreferencesProvider = secureSharedPreferencesProvider;
    this.keystoreUtilsProvider = keystoreUtilsProvider;
  }

  @Override
  public AuthenticationLocalDataSource get() {
    // The legacy value must stay first and the user value second here, matching the parameter
    // order of provideAuthenticationLocalDataSource.
    return provideAuthenticationLocalDataSource(legacySharedPreferencesProvider.get(), userSharedPreferencesProvider.get(), secureSharedPreferencesProvider.get(), keystoreUtilsProvider.get());
  }

  public static AuthModule_ProvideAuthenticationLocalDataSourceFactory create(
      javax.inject.Provider<SharedPreferences> legacySharedPreferencesProvider,
      javax.inject.Provider<SharedPreferences> userSharedPreferencesProvider,
      javax.inject.Provider<ISecureSharedPreferences> secureSharedPreferencesProvider,
      javax.inject.Provider<KeystoreUtils> keystoreUtilsProvider) {
    // Wraps each javax.inject provider while keeping the constructor's positional order, so the
    // two SharedPreferences inputs are not exchanged.
    return new AuthModule_ProvideAuthenticationLocalDataSourceFactory(Providers.asDaggerProvider(legacySharedPreferencesProvider), Providers.asDaggerProvider(userSharedPreferencesProvider), Providers.asDaggerProvider(secureSharedPreferencesProvider), Providers.asDaggerProvider(keystoreUtilsProvider));
  }

  public static AuthModule_ProvideAuthenticationLocalDataSourceFactory create(
      Provider<SharedPreferences> legacySharedPreferencesProvider,
      Provider<SharedPreferences> userSharedPreferencesProvider,
      Provider<ISecureSharedPreferences> secureSharedPreferencesProvider,
      Provider<KeystoreUtils> keystoreUtilsProvider) {
    return new AuthModule_ProvideAuthenticationLocalDataSourceFactory(legacySharedPreferencesProvider, userSharedPreferencesProvider, secureSharedPreferencesProvider, keystoreUtilsProvider);
  }

  public static AuthenticationLocalDataSource provideAuthenticationLocalDataSource(
      SharedPreferences legacySharedPreferences, SharedPreferences userSharedPreferences,
      ISecureSharedPreferences secureSharedPreferences, KeystoreUtils keystoreUtils) {
    // A null data source from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthenticationLocalDataSource(legacySharedPreferences, userSharedPreferences, secureSharedPreferences, keystoreUtils));
  }
}
