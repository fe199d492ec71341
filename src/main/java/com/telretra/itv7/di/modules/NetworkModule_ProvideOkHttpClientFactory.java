/*
 * Supplies an OkHttpClient on demand: get pulls an ITV7OkHttpClientProvider from the injected
 * provider and passes it to NetworkModule.INSTANCE.provideOkHttpClient, which builds the client
 * that is returned.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.ITV7OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<ITV7OkHttpClientProvider> clientProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<ITV7OkHttpClientProvider> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks clientProvider again, so nothing is cached in this class.
    return provideOkHttpClient(clientProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<ITV7OkHttpClientProvider> clientProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(clientProvider);
  }

  public static OkHttpClient provideOkHttpClient(ITV7OkHttpClientProvider clientProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(clientProvider));
  }
}
