/*
 * Creates an SSORemoteMigrationStatus for the Dagger graph from one SharedPreferences store. On
 * each get the store is fetched from its provider and passed to
 * AuthModule.INSTANCE.provideRemoteMigrationStatus, and a null result is rejected.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideRemoteMigrationStatusFactory implements Factory<SSORemoteMigrationStatus> {
  /**
   * Supplies the preferences store, fetched again on every get.
   */
  private final Provider<SharedPreferences> userStoreProvider;

  public AuthModule_ProvideRemoteMigrationStatusFactory(
      Provider<SharedPreferences> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SSORemoteMigrationStatus get() {
    return provideRemoteMigrationStatus(userStoreProvider.get());
  }

  public static AuthModule_ProvideRemoteMigrationStatusFactory create(
      javax.inject.Provider<SharedPreferences> userStoreProvider) {
    // Wraps a javax.inject provider through Providers.asDaggerProvider so it fits the constructor.
    return new AuthModule_ProvideRemoteMigrationStatusFactory(Providers.asDaggerProvider(userStoreProvider));
  }

  public static AuthModule_ProvideRemoteMigrationStatusFactory create(
      Provider<SharedPreferences> userStoreProvider) {
    return new AuthModule_ProvideRemoteMigrationStatusFactory(userStoreProvider);
  }

  public static SSORemoteMigrationStatus provideRemoteMigrationStatus(SharedPreferences userStore) {
    // checkNotNullFromProvides throws NullPointerException on a null status instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideRemoteMigrationStatus(userStore));
  }
}
