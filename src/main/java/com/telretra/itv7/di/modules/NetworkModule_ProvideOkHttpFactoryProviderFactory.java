/*
 * Supplies the ITV7OkHttpFactoryProvider by handing a SplunkRum instance from the graph to
 * NetworkModule's static INSTANCE. get resolves SplunkRum on each call, then the static helper
 * delegates and throws NullPointerException if NetworkModule returns null. Its output is the same
 * type the Call.Factory factory in this package takes as input.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.ITV7OkHttpFactoryProvider;
import com.splunk.rum.SplunkRum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkModule_ProvideOkHttpFactoryProviderFactory implements Factory<ITV7OkHttpFactoryProvider> {
  /**
   * Source of the SplunkRum instance; resolved on every get, so SplunkRum is obtained before the
   * provider is built.
   */
  private final Provider<SplunkRum> splunkRumProvider;

  public NetworkModule_ProvideOkHttpFactoryProviderFactory(
      Provider<SplunkRum> splunkRumProvider) {
    this.splunkRumProvider = splunkRumProvider;
  }

  @Override
  public ITV7OkHttpFactoryProvider get() {
    return provideOkHttpFactoryProvider(splunkRumProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactoryProviderFactory create(
      javax.inject.Provider<SplunkRum> splunkRumProvider) {
    return new NetworkModule_ProvideOkHttpFactoryProviderFactory(Providers.asDaggerProvider(splunkRumProvider));
  }

  public static NetworkModule_ProvideOkHttpFactoryProviderFactory create(
      Provider<SplunkRum> splunkRumProvider) {
    return new NetworkModule_ProvideOkHttpFactoryProviderFactory(splunkRumProvider);
  }

  public static ITV7OkHttpFactoryProvider provideOkHttpFactoryProvider(SplunkRum splunkRum) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpFactoryProvider(splunkRum));
  }
}
