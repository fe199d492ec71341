/*
 * Supplies a LocationVerifier by passing the AddressLookupAPI, read from its provider on every get
 * call, to LocationModule.provideLocationEligibilityVerifier, and rejects a null result.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.helpers.AddressLookupAPI;
import com.telretra.itv7.helpers.LocationVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationModule_ProvideLocationEligibilityVerifierFactory implements Factory<LocationVerifier> {
  private final LocationModule module;

  /**
   * Yields an AddressLookupAPI, the same type that LocationModule.provideLocationToAddressesMapper
   * returns in the sibling factory.
   */
  private final Provider<AddressLookupAPI> geoLocationAPIProvider;

  public LocationModule_ProvideLocationEligibilityVerifierFactory(LocationModule module,
      Provider<AddressLookupAPI> geoLocationAPIProvider) {
    this.module = module;
    this.geoLocationAPIProvider = geoLocationAPIProvider;
  }

  @Override
  public LocationVerifier get() {
    // The lookup API is fetched anew on each call and not retained, so the factory itself keeps no
    // per-call state.
    return provideLocationEligibilityVerifier(module, geoLocationAPIProvider.get());
  }

  public static LocationModule_ProvideLocationEligibilityVerifierFactory create(
      LocationModule module, javax.inject.Provider<AddressLookupAPI> geoLocationAPIProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider, so the field keeps Dagger's
    // Provider type.
    return new LocationModule_ProvideLocationEligibilityVerifierFactory(module, Providers.asDaggerProvider(geoLocationAPIProvider));
  }

  public static LocationModule_ProvideLocationEligibilityVerifierFactory create(
      LocationModule module, Provider<AddressLookupAPI> geoLocationAPIProvider) {
    return new LocationModule_ProvideLocationEligibilityVerifierFactory(module, geoLocationAPIProvider);
  }

  public static LocationVerifier provideLocationEligibilityVerifier(LocationModule instance,
      AddressLookupAPI geoLocationAPI) {
    // A null verifier from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationEligibilityVerifier(geoLocationAPI));
  }
}
