/*
 * Supplies an AddressLookupAPI by handing a Geocoder and a kotlinx CoroutineDispatcher, each taken
 * from its provider, to LocationModule.provideLocationToAddressesMapper. The Geocoder type matches
 * what LocationModule.provideGeocoder returns. The resulting AddressLookupAPI is the type the
 * location verifier factory consumes. Once bound together, these factories form a chain from
 * Context and Locale to Geocoder, then to the lookup, then to the verifier.
 */
package com.telretra.itv7.di.modules;

import android.location.Geocoder;

import com.telretra.itv7.helpers.AddressLookupAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocationModule_ProvideLocationToAddressesMapperFactory implements Factory<AddressLookupAPI> {
  private final LocationModule module;

  private final Provider<Geocoder> geocoderProvider;

  /**
   * The dispatcher is passed through unchanged; what runs on it is up to the module method.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocationModule_ProvideLocationToAddressesMapperFactory(LocationModule module,
      Provider<Geocoder> geocoderProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.geocoderProvider = geocoderProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddressLookupAPI get() {
    // Both dependencies are re-read on each call, and nothing is kept between calls.
    return provideLocationToAddressesMapper(module, geocoderProvider.get(), dispatcherProvider.get());
  }

  public static LocationModule_ProvideLocationToAddressesMapperFactory create(
      LocationModule module, javax.inject.Provider<Geocoder> geocoderProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LocationModule_ProvideLocationToAddressesMapperFactory(module, Providers.asDaggerProvider(geocoderProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static LocationModule_ProvideLocationToAddressesMapperFactory create(
      LocationModule module, Provider<Geocoder> geocoderProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LocationModule_ProvideLocationToAddressesMapperFactory(module, geocoderProvider, dispatcherProvider);
  }

  public static AddressLookupAPI provideLocationToAddressesMapper(LocationModule instance,
      Geocoder geocoder, CoroutineDispatcher dispatcher) {
    // A null mapper from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationToAddressesMapper(geocoder, dispatcher));
  }
}
