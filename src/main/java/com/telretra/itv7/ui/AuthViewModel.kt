/*
 * Drives sign-in: it picks the login page URI, then handles either an SSO token JSON or an OAuth
 * authorization code returned from that page, and reports the outcome through a one-shot
 * navigation event and an in-progress flag. For the accounts flow, getAuthUri must run before
 * onOAuthAuthorizationCodeReceived, because it stores the AuthParams whose state is matched later.
 * Both completion paths first clear local token data and start a sign-out of the previous session.
 * They then wait for that job before saving or fetching the new tokens.
 */
package com.telretra.itv7.ui

import android.net.Uri
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.authentication.cactus.SSOQuickLogin
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore
import com.telretra.itv7.authentication.cactus.SSOTokenRemoteModel
import com.telretra.itv7.data.auth.AuthParams
import com.telretra.itv7.data.auth.AuthParamsProvider
import com.telretra.itv7.data.auth.AuthResult
import com.telretra.itv7.data.banner.AppConfigLocalDataSource
import com.telretra.itv7.domain.ParameterizedUseCase
import com.telretra.itv7.domain.Result
import com.telretra.itv7.domain.auth.SignOutUseCase
import com.telretra.itv7.utility.ITV7Logger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authParamsProvider: AuthParamsProvider,
    private val tokenSetFromAuthCodeUseCase: ParameterizedUseCase<in AuthResult, Unit>,
    private val ssoTokenLocalDataStore : SSOTokenLocalDataStore,
    private val storedConfig : AppConfigLocalDataSource,
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
    private val ssoQuickLogin: SSOQuickLogin,
    private val oauthSignOutUseCase: SignOutUseCase
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        var LOG_TAG = "[${this.javaClass.name}]"
    }

    /**
     * Set only by accountsV1Uri and read by the code callback for its state, client id and code
     * verifier; it stays null when the SSO URI was chosen, so a later code callback posts
     * Home(false).
     */
    private var authParams: AuthParams? = null

    val navigationEventLiveData = SingleLiveEvent<NavigationEvent>()
    /**
     * True while the authorization code is being exchanged for tokens; set back to false on both
     * Success and Error.
     */
    val isAuthenticating = MutableLiveData(false)

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ITV7Logger.w(
            "",
            "Something went wrong while trying to authenticate user",
            throwable = exception
        )
    }

    /**
     * Only an explicit true flag selects the SSO page; a missing config or a null flag falls back
     * to the accounts URI, e.g. no stored config -> accountsV1Uri(transferToken, isManualSignIn).
     */
    fun getAuthUri(transferToken: String? = null, isManualSignIn : Boolean = false): Uri {
        val forceSso = storedConfig.getAppConfig()?.forceSsoUrlForAllUsers
        return if(forceSso == true) {
            ssoV2Uri()
        } else {
            accountsV1Uri(transferToken, isManualSignIn)
        }
    }

    private fun accountsV1Uri(transferToken: String? = null, isManualSignIn : Boolean = false): Uri {
        return authParamsProvider.getAccountsParams(transferToken, isManualSignIn).also { authParams = it }.uri
    }

    private fun ssoV2Uri(): Uri {
        return Uri.parse("https://sso.example/view/login")
            .buildUpon()
            .appendQueryParameter("product","itv7")
            .appendQueryParameter("redirectMethod", "POST")
            .build()
    }

    /**
     * Local token data is cleared before returning. The sign-out runs on its own scope, outside
     * viewModelScope; the returned job ends with it.
     */
    private fun clearPreviousSession(): Job {
        ssoTokenLocalDataStore.clearTokenSet()
        ssoQuickLogin.clearFromDisc()
        return CoroutineScope(Dispatchers.Default).launch{
            oauthSignOutUseCase.invoke(true)
        }
    }

    fun ssoUserLoggedIn(json : String) {
        // When the JSON yields no model, no session is cleared and Home(false, false) is posted.
        val model = SSOTokenRemoteModel.fromString(json)
        if(model == null) {
            navigationEventLiveData.postValue(NavigationEvent.Home(false,false))
        } else {
            val previousSignOut = clearPreviousSession()
            // Runs on IO and waits for the previous sign-out before saving, so that sign-out
            // cannot wipe the new tokens; migration status is then marked true and Home(true,
            // true) asks the view to reload.
            viewModelScope.launch(Dispatchers.IO) {
                previousSignOut.join()
                ssoTokenLocalDataStore.saveTokenSet(model.mainToken,model.productToken!!)
                ssoRemoteMigrationStatus.setUserMigrationStatusOnRemote(true)
                navigationEventLiveData.postValue(NavigationEvent.Home(true,true))
            }
            Log.d("ITV7", "Launch NSS registration from Auth")
            // Registration starts immediately with the main token, without waiting for the save
            // launched above.
            ITV7Application.NssRegistration.tryRegisterToNss(model.mainToken)
        }
    }

    fun onOAuthAuthorizationCodeReceived(state: String, code: String) {
        val previousSignOut = clearPreviousSession()
        // The previous session is cleared and the migration status set to false even when the
        // state check below fails.
        ssoRemoteMigrationStatus.setUserMigrationStatusOnRemote(false)
        // The returned state must equal the one stored when the URI was built; on a mismatch or
        // null authParams, Home(false) is posted instead.
        authParams?.takeIf { state == it.state }?.let {
            val authResult = AuthResult(
                clientId = it.clientId,
                codeVerifier = it.codeVerifier,
                authCode = code
            )

            // The previous session's sign-out ends first, or it would clear and revoke the new one
            viewModelScope.launch(exceptionHandler) { previousSignOut.join(); oAuthTokenSetFromResult(authResult) }
        } ?: navigationEventLiveData.postValue(NavigationEvent.Home(false))
    }

    /**
     * Sets the flag before calling the use case, then maps Success to Home(true) and Error to
     * Home(false); postValue allows posting from any thread.
     */
    private suspend fun oAuthTokenSetFromResult(authResult: AuthResult) {
        isAuthenticating.postValue(true)
        val result = tokenSetFromAuthCodeUseCase.invoke(authResult)


        when (result) {
            is Result.Success -> {
                isAuthenticating.postValue(false)
                navigationEventLiveData.postValue(NavigationEvent.Home(true))
            }
            is Result.Error -> {
                isAuthenticating.postValue(false)
                navigationEventLiveData.postValue(NavigationEvent.Home(false))
            }
        }
    }

    /**
     * reloadView is true only on the SSO success path; every other Home event leaves it false.
     */
    sealed class NavigationEvent {
        data class Home(val withSuccess: Boolean, val reloadView : Boolean = false) : NavigationEvent()
    }
}
