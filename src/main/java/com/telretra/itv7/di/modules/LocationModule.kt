/*
 * Chains Geocoder, AddressLookupAPI and LocationVerifier: the geocoder uses the injected Locale,
 * the lookup API runs on the single-thread dispatcher, and the verifier adds the allowed locations
 * compiled into BuildConfig.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import android.location.Geocoder
import com.telretra.itv7.BuildConfig
import com.telretra.itv7.helpers.AddressLookupAPI
import com.telretra.itv7.helpers.LocationVerifier
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
class LocationModule {

    @Provides
    @Singleton
    fun provideLocationEligibilityVerifier(geoLocationAPI: AddressLookupAPI): LocationVerifier {
        return LocationVerifier(geoLocationAPI, BuildConfig.APP_LOCATIONS)
    }

    @Provides
    fun provideGeocoder(@ApplicationContext context: Context, locale: Locale): Geocoder {
        return Geocoder(context, locale)
    }

    @Provides
    fun provideLocationToAddressesMapper(geocoder: Geocoder, @SingleThreadDispatcher dispatcher: CoroutineDispatcher): AddressLookupAPI {
        return AddressLookupAPI(geocoder, dispatcher)
    }

}
