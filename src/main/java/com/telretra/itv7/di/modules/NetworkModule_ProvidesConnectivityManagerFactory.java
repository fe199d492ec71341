/*
 * Supplies the app's own helpers ConnectivityManager, built by NetworkModule from the platform
 * android.net.ConnectivityManager and a NetworkRequest.Builder. The two classes share a simple
 * name, so the platform type is written fully qualified wherever it appears. get resolves the
 * platform manager first and the builder second, then the static helper passes both to
 * NetworkModule's INSTANCE and throws on a null result.
 */
package com.telretra.itv7.di.modules;

import android.net.NetworkRequest;

import com.telretra.itv7.helpers.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  /**
   * Provides the platform manager; its type is the android.net class, distinct from the
   * ConnectivityManager this factory returns.
   */
  private final Provider<android.net.ConnectivityManager> connectivityManagerProvider;

  /**
   * Provides the builder passed alongside the platform manager.
   */
  private final Provider<NetworkRequest.Builder> builderProvider;

  public NetworkModule_ProvidesConnectivityManagerFactory(
      Provider<android.net.ConnectivityManager> connectivityManagerProvider,
      Provider<NetworkRequest.Builder> builderProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ConnectivityManager get() {
    return providesConnectivityManager(connectivityManagerProvider.get(), builderProvider.get());
  }

  public static NetworkModule_ProvidesConnectivityManagerFactory create(
      javax.inject.Provider<android.net.ConnectivityManager> connectivityManagerProvider,
      javax.inject.Provider<NetworkRequest.Builder> builderProvider) {
    return new NetworkModule_ProvidesConnectivityManagerFactory(Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(builderProvider));
  }

  public static NetworkModule_ProvidesConnectivityManagerFactory create(
      Provider<android.net.ConnectivityManager> connectivityManagerProvider,
      Provider<NetworkRequest.Builder> builderProvider) {
    return new NetworkModule_ProvidesConnectivityManagerFactory(connectivityManagerProvider, builderProvider);
  }

  public static ConnectivityManager providesConnectivityManager(
      android.net.ConnectivityManager connectivityManager, NetworkRequest.Builder builder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesConnectivityManager(connectivityManager, builder));
  }
}
