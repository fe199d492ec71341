/*
 * Supplies the platform ConnectivityManager from the application Context through NetworkModule's
 * static INSTANCE rather than a module object, so no module is stored. get resolves the context on
 * each call and the static helper throws if NetworkModule returns null.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkModule_ProvideAndroidConnectivityManagerFactory implements Factory<ConnectivityManager> {
  /**
   * Only dependency; resolved once per get call, so NetworkModule receives whatever Context the
   * provider yields at that moment.
   */
  private final Provider<Context> applicationContextProvider;

  public NetworkModule_ProvideAndroidConnectivityManagerFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideAndroidConnectivityManager(applicationContextProvider.get());
  }

  public static NetworkModule_ProvideAndroidConnectivityManagerFactory create(
      javax.inject.Provider<Context> applicationContextProvider) {
    return new NetworkModule_ProvideAndroidConnectivityManagerFactory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static NetworkModule_ProvideAndroidConnectivityManagerFactory create(
      Provider<Context> applicationContextProvider) {
    return new NetworkModule_ProvideAndroidConnectivityManagerFactory(applicationContextProvider);
  }

  public static ConnectivityManager provideAndroidConnectivityManager(Context applicationContext) {
    // Calls the module through its static INSTANCE field; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAndroidConnectivityManager(applicationContext));
  }
}
