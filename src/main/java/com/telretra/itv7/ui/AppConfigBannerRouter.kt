/*
 * Checks remote app config when asked and fires one of three callbacks: force upgrade, service
 * banner, or continue. A flag that starts true and is set again whenever the app goes to
 * background or connectivity changes allows one fetch per such event. Checks in between go
 * straight to continue, and a fetch error also continues.
 */
package com.telretra.itv7.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telretra.itv7.data.banner.UpgradeBanner
import com.telretra.itv7.domain.Result
import com.telretra.itv7.domain.appconfig.ForceUpgradeRequirement
import com.telretra.itv7.domain.appconfig.GetAppConfigUseCase
import com.telretra.itv7.helpers.ConnectivityManager
import com.telretra.itv7.utility.ITV7Logger

class AppConfigBannerRouter(
    private val forceUpgradeRequirement: ForceUpgradeRequirement,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    appBackgroundLiveData: LiveData<Unit>, connectivityManager: ConnectivityManager
) {
    /**
     * Starts true, so the first checkAppConfig call fetches.
     */
    private var shouldFetchAppConfig = true

    companion object {
        private var LOG_TAG = AppConfigBannerRouter::class.java.name
    }

    init {
        // observeForever binds these observers to no lifecycle owner, so they are not removed
        // automatically.
        appBackgroundLiveData.observeForever(Observer { shouldFetchAppConfig = true })
        connectivityManager.observeForever(Observer { hasNetwork: Boolean ->
            ITV7Logger.w(LOG_TAG, "[app-config] Has network : $hasNetwork")
            shouldFetchAppConfig = true
        })
    }

    suspend fun checkAppConfig(
        onContinue: (() -> Unit)?,
        onForceUpdate: ((UpgradeBanner?) -> Unit)?,
        onBanner: ((headerHtml: String?, textHtml: String?) -> Unit)?
    ) {
        if (shouldFetchAppConfig) {
            // The flag is cleared before the suspending fetch. A check arriving during a fetch, or
            // after a failed one, continues instead of fetching again.
            shouldFetchAppConfig = false
            getAppConfig(onContinue, onForceUpdate, onBanner)
        } else {
            onContinue?.invoke()
        }
    }


    private suspend fun getAppConfig(
        onContinue: (() -> Unit)?,
        onForceUpdate: ((UpgradeBanner?) -> Unit)?,
        onBanner: ((headerHtml: String?, textHtml: String?) -> Unit)?
    ) {
        when (val result = getAppConfigUseCase()) {
            is Result.Error -> {
                ITV7Logger.w(LOG_TAG, "[app-config] Error fetching app config, continue app launch")
                onContinue?.invoke()
            }

            is Result.Success -> {
                ITV7Logger.i(LOG_TAG, "[app-config] Success fetching app config")

                val response = result.data

                // The upgrade check runs first, so a force upgrade outranks the service banner.
                // When no upgrade banner came back, the minimum version passed here is null.
                if (forceUpgradeRequirement.isRequirementMet(response.upgradeBanner?.minimumAppVersion)
                ) {
                    ITV7Logger.i(LOG_TAG, "[app-config] Force update detected")
                    onForceUpdate?.invoke(response.upgradeBanner)
                } else if (response.serviceBanner?.showBanner == true) {
                    ITV7Logger.i(LOG_TAG, "[app-config] Show banner detected")
                    onBanner?.invoke(response.serviceBanner?.titleHtml, response.serviceBanner?.bodyHtml)
                } else {
                    ITV7Logger.w(LOG_TAG, "[app-config] Success fetching app config, continue app launch")
                    onContinue?.invoke()
                }
            }
        }
    }
}
