/*
 * Android application class, wired by Hilt, that sets up consent handling, connectivity
 * observation, activity callbacks and an analytics reset at startup, and keeps a static
 * application reference. onCreate applies the OneTrust-qualified configuration first; the other
 * injected configurations wait until onConsentReady is called through ConsentListener.
 * NssRegistration runs push-service registration on a background IO scope, reading the application
 * context from the companion object, so it does its work only after onCreate has stored the
 * instance.
 */
package com.telretra.itv7.application

import android.app.Application
import android.content.Context
import com.telretra.itv7.analytics.AnalyticsLogger
import com.telretra.itv7.data.auth.AuthenticationLocalDataSource
import com.telretra.itv7.data.nss.manager.NSSManager
import com.telretra.itv7.data.nss.push.token.PushTokenManager
import com.telretra.itv7.data.nss.push.token.SSOIDTokenHolder
import com.telretra.itv7.data.nss.push.token.SSOIDTokenManager
import com.telretra.itv7.helpers.ConnectivityManager
import com.telretra.itv7.utility.ITV7Logger
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

@HiltAndroidApp
class ITV7Application : Hilt_ITV7Application(), ConsentListener {

    companion object {

        private const val TAG = "ITV7 ITV7Application"
        @Volatile
        private lateinit var appInstance: Application

        /**
         * Reads the instance stored by onCreate, so it is meant to be called only after onCreate
         * has run.
         */
        fun appContext(): Context = appInstance.applicationContext ?: throw IllegalStateException("App not initialized")
    }

    object NssRegistration {
        /**
         * SupervisorJob stops one failed registration coroutine from cancelling the scope, so
         * later calls can still launch; lazy builds the scope on first use.
         */
        private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

        /**
         * Returns at once; the work runs on Dispatchers.IO. A non-blank session token is stored
         * before the SSO ID is read below, so a token passed here can be used for this same
         * registration.
         */
        fun tryRegisterToNss(mainLoginSessionToken: String?) {
            scope.launch {
                val context = try {
                    appContext()
                } catch (e: IllegalStateException) {
                    ITV7Logger.e(TAG, "App context not available yet, skipping NSS registration ${e.message}")
                    return@launch
                }
                if (!mainLoginSessionToken.isNullOrBlank()) {
                    SSOIDTokenHolder.onNewToken(context, mainLoginSessionToken.toString())
                }
                // For example, if the stored FCM token and SSO ID are both non-blank, NSS
                // registration runs; if the FCM token is blank, a Firebase token is requested
                // instead; if only the SSO ID is blank, nothing happens.
                val fcmToken = PushTokenManager(context).read()

                if (fcmToken.isNullOrBlank()) {
                    ITV7Logger.i(TAG, "No FCM key available")
                    // runCatching keeps a Firebase failure from escaping the coroutine; the
                    // failure is simply dropped.
                    runCatching { FirebaseMessaging.getInstance().token.await() }
                } else {
                    val key = SSOIDTokenManager(context).read()
                    if (!key.isNullOrBlank()) {
                        NSSManager.registerWithLink(fcmToken, SSOIDTokenManager(context).read())
                    }
                }
            }
        }
    }

    @Inject
    lateinit var activityLifecycleCallbacks: ActivityLifecycleCallbacks

    @Inject
    @OneTrustApplicationConfig
    lateinit var oneTrustApplicationConfiguration: @JvmSuppressWildcards ApplicationConfiguration

    /**
     * These are applied only in onConsentReady, never in onCreate.
     */
    @Inject
    lateinit var applicationPostCreateConfigurations: @JvmSuppressWildcards Set<ApplicationConfiguration>

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var authenticationLocalDataSource: AuthenticationLocalDataSource

    /**
     *  OneTrust is configured first; the other application configurations
     *  are applied once consent is ready (see [onConsentReady]).
     */
    override fun onCreate() {
        super.onCreate()
        // Runs first, so the consent receivers are registered before any other setup that depends
        // on consent.
        oneTrustApplicationConfiguration.apply()
        // An observer that is never removed and does nothing; it keeps the connectivity source
        // observed for the life of the process.
        connectivityManager.observeForever { }
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // If User is not logged after restart then reset attributes
        if (!authenticationLocalDataSource.hasSecuredUserSession()) {
            AnalyticsLogger().setUserLoggedOut()
        }
        // Set last, so appContext() becomes usable only after the steps above have finished.
        appInstance = this
    }

    /**
     * The receiver calls this on every consent broadcast, so each configuration's apply can run
     * many times and must tolerate repeats.
     */
    override fun onConsentReady() {
        ITV7Logger.i(TAG, "[one trust] On consent ready")
        applicationPostCreateConfigurations.forEach {
            it.apply()
        }
    }
}
