/*
 * Supplies a NetworkRequest.Builder from NetworkModule; with no dependencies the factory holds no
 * state, so one shared instance serves every caller of create.
 */
package com.telretra.itv7.di.modules;

import android.net.NetworkRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkRequestBuilderFactory implements Factory<NetworkRequest.Builder> {
  @Override
  public NetworkRequest.Builder get() {
    return provideNetworkRequestBuilder();
  }

  public static NetworkModule_ProvideNetworkRequestBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkRequest.Builder provideNetworkRequestBuilder() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkRequestBuilder());
  }

  /**
   * Class initialization of this holder creates the shared instance lazily, on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideNetworkRequestBuilderFactory INSTANCE = new NetworkModule_ProvideNetworkRequestBuilderFactory();
  }
}
