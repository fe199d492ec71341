/*
 * Supplies an android.location.Geocoder by passing a Context and a Locale, each taken from its
 * provider, to LocationModule.provideGeocoder. The module method's return is checked for null
 * before it leaves the factory.
 */
package com.telretra.itv7.di.modules;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Locale;

public final class LocationModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  public LocationModule_ProvideGeocoderFactory(LocationModule module,
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Geocoder get() {
    // Context is obtained before Locale, and both are fetched on each call, so whatever Locale the
    // provider returns at that moment goes into the next Geocoder.
    return provideGeocoder(module, contextProvider.get(), localeProvider.get());
  }

  public static LocationModule_ProvideGeocoderFactory create(LocationModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Locale> localeProvider) {
    // javax.inject providers are adapted to Dagger's Provider type here; the other overload stores
    // them as given.
    return new LocationModule_ProvideGeocoderFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(localeProvider));
  }

  public static LocationModule_ProvideGeocoderFactory create(LocationModule module,
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    return new LocationModule_ProvideGeocoderFactory(module, contextProvider, localeProvider);
  }

  public static Geocoder provideGeocoder(LocationModule instance, Context context, Locale locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context, locale));
  }
}
