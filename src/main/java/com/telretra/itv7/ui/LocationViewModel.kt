/*
 * Gates app startup on app config and location eligibility, and sends one-off events to the view
 * through three LiveData streams. At creation it asks bannerRouter for the app config with a
 * completion handler that leads to the location gate. On start it asks again without that handler,
 * so that call can only produce banners. The gate either reuses the cached eligibility flag or
 * posts a LocationCheck event, and the view answers through checkLocation(location) or
 * locationUnavailable. An eligible location posts the cookie consent event, after which onConsent
 * routes to Home or to an OS requirement error. canRetry is shared state set by each of these
 * paths and by the exception handler.
 */
package com.telretra.itv7.ui

import android.location.Location
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telretra.itv7.data.banner.UpgradeBanner
import com.telretra.itv7.helpers.LocationVerifier
import com.telretra.itv7.helpers.RequirementVerifier
import com.telretra.itv7.utility.ITV7Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LocationViewModel(
    private val locationVerifier: LocationVerifier,
    private val osRequirementVerifier: RequirementVerifier,
    private val bannerRouter: AppConfigBannerRouter
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private var LOG_TAG = LocationViewModel::class.java.name
    }

    /**
     * Holds a cached value about whether the device has an eligible location or not
     */
    private var hasEligibleLocation = false

    /**
     * False while a location request is pending or after a passed check. True after a failed or
     * unknown location, or after any exception caught in a launched coroutine.
     */
    val canRetry = ObservableBoolean()

    sealed class UiErrorEvent {
        object LocationUnknown : UiErrorEvent()
        data class LocationValidationFail(@StringRes val messageId: Int) : UiErrorEvent()
        object OsRequirementNotMet : UiErrorEvent()
    }

    sealed class NavigationEvent {
        object LocationCheck : NavigationEvent()
        object Home : NavigationEvent()
        data class UpgradeBanner(val upgradeBanner: com.telretra.itv7.data.banner.UpgradeBanner?) : NavigationEvent()
        data class ServiceBanner(val title: String?, val body: String?) : NavigationEvent()
    }

    sealed class StartupEvent {
        object RunCookieConsent : StartupEvent()
    }

    private val internalErrorEventLiveData = SingleLiveEvent<UiErrorEvent>()
    val errorEventLiveData: LiveData<UiErrorEvent>
        get() = internalErrorEventLiveData

    private val internalNavigationEventLiveData = SingleLiveEvent<NavigationEvent>()
    val navigationEventLiveData: LiveData<NavigationEvent>
        get() = internalNavigationEventLiveData

    private val internalStartupEventLiveData = SingleLiveEvent<StartupEvent>()
    val startupEventLiveData: LiveData<StartupEvent>
        get() = internalStartupEventLiveData

    /**
     * Both launched coroutines share this handler, so an exception in the config check or in
     * verification is logged and re-enables retry.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ITV7Logger.w(LOG_TAG, "Something went wrong while trying to check location", throwable = exception)
        canRetry.set(true)
    }

    /**
     * Passed to bannerRouter only from onCreate, so only the first config check can start the
     * location gate.
     */
    private val locationGateHandler: () -> Unit = {
        ITV7Logger.i(LOG_TAG, "[app-config][location] To location gate")
        toLocationGate()
    }

    /**
     * This handler and the service banner handler are passed on every config check. They use
     * postValue, so the router may call them from any thread.
     */
    private val upgradeBannerHandler: (UpgradeBanner?) -> Unit =
        {
            ITV7Logger.i(LOG_TAG, "[app-config][location] Send event to force update")
            internalNavigationEventLiveData.postValue(NavigationEvent.UpgradeBanner(it))
        }

    private val serviceBannerHandler: (String?, String?) -> Unit =
        { title, body ->
            ITV7Logger.i(LOG_TAG, "[app-config][location] Send event to show banner")
            internalNavigationEventLiveData.postValue(NavigationEvent.ServiceBanner(title, body))
        }

    override fun onCreate(owner: LifecycleOwner) {
        super.onResume(owner)
        ITV7Logger.i(LOG_TAG, "Cached verified location : $hasEligibleLocation")
        // onStart normally follows right after onCreate, so the config is requested twice at
        // startup, but only this call passes the gate handler.
        getAppConfig(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        getAppConfig(false)
    }

    override fun onCleared() {
        super.onCleared()
        ITV7Logger.i(LOG_TAG, "Clear location scope")
    }

    fun onConsent() {
        ITV7Logger.i(LOG_TAG, "On consent proceed")
        notifyObserversForEligibleLocation()
    }

    /**
     * This is called by pressing the retry button on the UI
     *
     * Asks the UI to get the current location again
     */
    fun onRetryClick() {
        ITV7Logger.i(LOG_TAG, "On retry clicked")
        checkLocation()
    }

    /**
     * canRetry stays false until the view reports back through checkLocation(location) or
     * locationUnavailable.
     */
    private fun checkLocation() {
        canRetry.set(false)
        ITV7Logger.i(LOG_TAG, "Getting current location...")
        internalNavigationEventLiveData.postValue(NavigationEvent.LocationCheck)
    }

    /**
     * This is called to handle what needs to be done when there is a failure to retrieve location
     * from the system
     */
    fun locationUnavailable() {
        // Assigning value directly requires the main thread, unlike the postValue calls elsewhere.
        internalErrorEventLiveData.value = UiErrorEvent.LocationUnknown
        canRetry.set(true)
        ITV7Logger.i(LOG_TAG, "Could not retrieve location! can retry : ${canRetry.get()}")
    }

    /**
     * Called by the view with a fetched location. viewModelScope runs on the main dispatcher, so
     * the direct value assignment below is allowed.
     */
    fun checkLocation(location: Location) {
        viewModelScope.launch(exceptionHandler) {
            ITV7Logger.i(LOG_TAG, "Retrieved location with hash : ${location.hashCode()}. Verifying eligibility...")
            val result = locationVerifier.verify(location)
            // Caching the result lets later gates skip verification. For example, verificationPass
            // true gives canRetry false and posts RunCookieConsent, while false gives canRetry
            // true and posts the failure message id.
            hasEligibleLocation = result.verificationPass
            canRetry.set(!hasEligibleLocation)
            if (!hasEligibleLocation) {
                ITV7Logger.i(
                    LOG_TAG,
                    "Retrieved location with hash : ${location.hashCode()} not eligible!" +
                        " can retry : ${canRetry.get()}"
                )
                // If a failing result has a null failureMessageId, the !! throws, and
                // exceptionHandler logs the exception and sets canRetry to true.
                internalErrorEventLiveData.value = UiErrorEvent.LocationValidationFail(result.failureMessageId!!)
            } else {
                ITV7Logger.i(
                    LOG_TAG,
                    "Retrieved location with hash : ${location.hashCode()} is eligible!" +
                        " can retry : ${canRetry.get()}"
                )
                internalStartupEventLiveData.postValue(StartupEvent.RunCookieConsent)
            }
        }
    }

    // Uses the cached result when the location was already verified, otherwise asks for a new location
    private fun toLocationGate() {
        ITV7Logger.i(LOG_TAG, "Cached verified location : $hasEligibleLocation")
        // With hasEligibleLocation true, the view goes straight to cookie consent. With false,
        // retry is cleared and a new LocationCheck is posted.
        when {
            hasEligibleLocation -> internalStartupEventLiveData.postValue(StartupEvent.RunCookieConsent)
            else -> checkLocation()
        }
    }

    private fun notifyObserversForEligibleLocation() {
        // Runs only after consent, so Home is reached only after a passed location check and a met
        // OS requirement.
        if (osRequirementVerifier.isRequirementMet()) {
            internalNavigationEventLiveData.postValue(NavigationEvent.Home)
        } else {
            internalErrorEventLiveData.postValue(UiErrorEvent.OsRequirementNotMet)
        }
    }

    private fun getAppConfig(withCompletionHandler: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            bannerRouter.checkAppConfig(
                if (withCompletionHandler) locationGateHandler else null,
                upgradeBannerHandler,
                serviceBannerHandler
            )
        }
    }
}
