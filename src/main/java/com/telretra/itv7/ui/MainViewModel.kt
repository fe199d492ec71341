/*
 * Runs app-config checks for the main screen and sends each auth action to the controller that
 * matches the user's remote migration state. Lifecycle callbacks and network reconnects launch
 * app-config checks. The check's handlers post one-shot navigation or load-home events that the UI
 * observes. Each public auth call reads authController again, which picks a controller and
 * connects its loading flag and navigation events back to this ViewModel. onCreate and onStart
 * only start checks once this object is registered as a lifecycle observer.
 */
package com.telretra.itv7.ui

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telretra.itv7.authentication.cactus.AuthController
import com.telretra.itv7.authentication.cactus.MainOAuthController
import com.telretra.itv7.authentication.cactus.MainSSOController
import com.telretra.itv7.authentication.cactus.MainUnsetAuthTypeController
import com.telretra.itv7.authentication.cactus.NavigationEvent
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.data.banner.UpgradeBanner
import com.telretra.itv7.utility.ITV7Logger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainViewModel(
  private val oAuthController: MainOAuthController,
  private val ssoController: MainSSOController,
  private val bannerRouter: AppConfigBannerRouter,
  private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus
) : ViewModel(),
    DefaultLifecycleObserver {

    companion object {
        const val LOG_TAG = "MainViewModel"
    }

    /**
     * The current controller sets this through the listener attached in assignAuthController, so a
     * binding can show authentication progress.
     */
    val isAuthenticating = ObservableBoolean()
    private val unsetAuthTypeController = MainUnsetAuthTypeController()
    /**
     * Events from the banner handlers and from each controller's navigation listener all go
     * through this one sink, which is exposed read-only as navigationEventLiveData.
     */
    private val internalNavigationEvents: SingleLiveEvent<NavigationEvent> = SingleLiveEvent()

    /**
     * Logs any exception thrown inside a coroutine launched by getAppConfig.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ITV7Logger.w(LOG_TAG, "Something went wrong while trying to authenticate user", throwable = throwable)
    }

    val navigationEventLiveData: LiveData<NavigationEvent>
        get() = internalNavigationEvents

    private val internalLoadHomeScreen = SingleLiveEvent<Unit>()
    val loadHomeScreenLiveData: LiveData<Unit> get() = internalLoadHomeScreen

    private val forceUpdateHandler: (UpgradeBanner?) -> Unit = { banner ->
        ITV7Logger.i(LOG_TAG, "[app-config][main] Send event to force update")
        internalNavigationEvents.postValue(NavigationEvent.ForceUpdate(banner))
    }

    private val bannerHandler: (String?, String?) -> Unit = { title, body ->
        ITV7Logger.i(LOG_TAG, "[app-config][main] Send event to show banner")
        internalNavigationEvents.postValue(NavigationEvent.Banner(title, body))
    }

    /**
     * Only onCreate passes this to checkAppConfig, so the checks started from onStart and
     * onNetworkConnected get a null completion handler.
     */
    private val continueHandler: () -> Unit = { loadHomePage() }

    override fun onCreate(owner: LifecycleOwner) {
        getAppConfig(completionHandler = true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        getAppConfig()
    }

  fun onNetworkConnected() {
    getAppConfig()
  }

    /**
     * This getter runs again on every access, so a change in migration status takes effect on the
     * next call, and the listeners are set again on the chosen controller each time.
     */
    private val authController: AuthController
        get() = assignAuthController()

    private fun assignAuthController(): AuthController {
        // A null status selects unsetAuthTypeController, true selects ssoController and false
        // selects oAuthController.
        val controller = when (ssoRemoteMigrationStatus.userIsMigratedOnRemote()) {
            null -> unsetAuthTypeController
            true -> ssoController
            false -> oAuthController
        }

        controller.apply {
            setIsAuthenticatingListener { isLoading -> isAuthenticating.set(isLoading) }
            setNavigationEventListener { internalNavigationEvents.postValue(it) }
        }

        return controller
    }

    /**
     * The default of false means only the onCreate call asks for the home-page continuation, and
     * every call starts its own coroutine.
     */
    private fun getAppConfig(completionHandler: Boolean = false) {
        viewModelScope.launch(exceptionHandler) {
            val handler = if (completionHandler) { continueHandler } else { null }
            bannerRouter.checkAppConfig(handler, forceUpdateHandler, bannerHandler)
        }
    }

    private fun loadHomePage() {
        ITV7Logger.i(LOG_TAG, "[app-config][main] Send event to load home page")
        internalLoadHomeScreen.postValue(Unit)
    }

  /**
   * Each auth delegate re-resolves the controller and, where the call accepts one, passes
   * viewModelScope so the controller's work is cancelled when the ViewModel is cleared.
   */
  fun onHomePageLoaded() = authController.onHomePageLoaded(viewModelScope)

  fun beginEnableBiometricFlow() = authController.beginEnableBiometricFlow(viewModelScope)

  fun onBiometricAuthFailure() = authController.onBiometricAuthFailure()

  fun onBiometricAuthSuccess(isLegacyAuthFlow: Boolean) =
    authController.onBiometricAuthSuccess(isLegacyAuthFlow, viewModelScope)

  fun onBiometricAuthManual() = authController.onBiometricAuthManual()

  fun onBiometricAuthError(errorCode: Int, errString: String) =
    authController.onBiometricAuthError(errorCode, errString, viewModelScope)

  fun onProductLinkRequest(url: String) =
    authController.onProductLinkRequest(url, viewModelScope)

  fun refreshToken() = authController.refreshToken(viewModelScope)

  fun logout(isHardLogout: Boolean) = authController.onLogoutRequested(isHardLogout, viewModelScope)

    // Blocks the calling thread until the token has been fetched.
    @Throws(InterruptedException::class)
    fun getToken(): String? {
        // The lookup runs as a child of viewModelScope while runBlocking holds the caller until
        // await returns, so clearing the ViewModel cancels the lookup and makes await throw
        // instead of returning.
        return runBlocking {
            viewModelScope.async {
                authController.getToken()
            }.await()
        }
    }

    fun onLoginRequested() {
        authController.onLoginRequested()
    }
}
