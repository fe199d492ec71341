/*
 * Supplies OkHttp's Call.Factory by asking NetworkModule to derive it from an
 * ITV7OkHttpFactoryProvider taken from the graph. get resolves that provider on each call and
 * passes it to the static helper, which delegates to NetworkModule's INSTANCE and throws on a null
 * result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.ITV7OkHttpFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Call;

public final class NetworkModule_ProvideOkHttpFactoryFactory implements Factory<Call.Factory> {
  /**
   * Yields the ITV7OkHttpFactoryProvider that NetworkModule turns into the Call.Factory.
   */
  private final Provider<ITV7OkHttpFactoryProvider> clientProvider;

  public NetworkModule_ProvideOkHttpFactoryFactory(
      Provider<ITV7OkHttpFactoryProvider> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Call.Factory get() {
    return provideOkHttpFactory(clientProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactoryFactory create(
      javax.inject.Provider<ITV7OkHttpFactoryProvider> clientProvider) {
    return new NetworkModule_ProvideOkHttpFactoryFactory(Providers.asDaggerProvider(clientProvider));
  }

  public static NetworkModule_ProvideOkHttpFactoryFactory create(
      Provider<ITV7OkHttpFactoryProvider> clientProvider) {
    return new NetworkModule_ProvideOkHttpFactoryFactory(clientProvider);
  }

  public static Call.Factory provideOkHttpFactory(ITV7OkHttpFactoryProvider client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpFactory(client));
  }
}
