/*
 * Builds a LocationViewModel for ViewModelProvider from the three dependencies given to the
 * factory. It ignores the requested modelClass and casts the result to T.
 */
package com.telretra.itv7.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telretra.itv7.helpers.LocationVerifier
import com.telretra.itv7.helpers.RequirementVerifier

class LocationViewModelFactory(
    private val locationVerifier: LocationVerifier,
    private val osRequirementVerifier: RequirementVerifier,
    private val bannerRouter: AppConfigBannerRouter
) : ViewModelProvider.Factory {

    /**
     * Each call builds a new instance; whether it is kept and reused is up to the provider that
     * calls this.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LocationViewModel(
            locationVerifier = locationVerifier,
            osRequirementVerifier = osRequirementVerifier,
            bannerRouter = bannerRouter
        ) as T
}
