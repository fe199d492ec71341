/*
 * Supplies ITV7OkHttpClientProvider instances from NetworkModule.INSTANCE with no inputs, through
 * one shared factory object.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.ITV7OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideOkHttpClientProviderFactory implements Factory<ITV7OkHttpClientProvider> {
  @Override
  public ITV7OkHttpClientProvider get() {
    return provideOkHttpClientProvider();
  }

  public static NetworkModule_ProvideOkHttpClientProviderFactory create() {
    // Every caller receives the same factory, held in InstanceHolder so it is built only when that
    // holder class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static ITV7OkHttpClientProvider provideOkHttpClientProvider() {
    // A null result from the module makes this throw.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientProvider());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideOkHttpClientProviderFactory INSTANCE = new NetworkModule_ProvideOkHttpClientProviderFactory();
  }
}
