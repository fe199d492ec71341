/*
 * Supplies a TransferService by handing a Retrofit instance to
 * AuthServicesModule.provideTransferService. On every get() the Retrofit is fetched from
 * retrofitProvider and the module is called again. This class keeps no service instance of its
 * own.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.data.auth.TransferService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AuthServicesModule_ProvideTransferServiceFactory implements Factory<TransferService> {
  private final AuthServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServicesModule_ProvideTransferServiceFactory(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransferService get() {
    return provideTransferService(module, retrofitProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider, so the field keeps its Dagger
   * type.
   */
  public static AuthServicesModule_ProvideTransferServiceFactory create(
      AuthServicesModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideTransferServiceFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static AuthServicesModule_ProvideTransferServiceFactory create(AuthServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServicesModule_ProvideTransferServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null instead of passing null on.
   */
  public static TransferService provideTransferService(AuthServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferService(retrofit));
  }
}
