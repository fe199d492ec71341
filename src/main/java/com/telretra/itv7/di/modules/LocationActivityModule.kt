/*
 * Builds the location screen's view model factory from the location eligibility checker, a WebView
 * availability check and the app-config banner router. Both bindings are unscoped, so each
 * injection builds a new factory and a new verifier.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.helpers.LocationVerifier
import com.telretra.itv7.ui.AppConfigBannerRouter
import com.telretra.itv7.ui.LocationViewModelFactory
import com.telretra.itv7.ui.WebviewAvailableRequirementVerifier
import dagger.Module
import dagger.Provides

@Module
class LocationActivityModule {

    @Provides
    fun provideLocationViewModelFactory(
            locationVerifier: LocationVerifier,
            webviewAvailableRequirementVerifier: WebviewAvailableRequirementVerifier,
            bannerRouter: AppConfigBannerRouter
    ): LocationViewModelFactory {
        return LocationViewModelFactory(locationVerifier, webviewAvailableRequirementVerifier, bannerRouter)
    }

    @Provides
    fun provideWebviewRequirementVerifier(): WebviewAvailableRequirementVerifier {
        return WebviewAvailableRequirementVerifier()
    }

}
