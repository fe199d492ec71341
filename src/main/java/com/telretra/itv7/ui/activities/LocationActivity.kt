/*
 * Startup screen that routes the user onward once location and cookie consent are settled, driven
 * entirely by LocationViewModel LiveData streams. onCreate builds the view model through the
 * injected factory, binds the layout, and asks for notification permission on API 33 and up. It
 * then observes four streams: consent events either show the OneTrust banner or report back with
 * vm.onConsent(), error events become long toasts, navigation events start the next screen or take
 * a GPS fix, and the startup event starts the consent monitor. The view model is added as a
 * lifecycle observer only after every LiveData observer is attached.
 */
package com.telretra.itv7.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.birjuvachhani.locus.Locus
import com.telretra.itv7.R
import com.telretra.itv7.databinding.ActivityLocationBinding
import com.telretra.itv7.domain.CookieConsentMonitor
import com.telretra.itv7.ui.LocationViewModel
import com.telretra.itv7.ui.LocationViewModel.NavigationEvent
import com.telretra.itv7.ui.LocationViewModel.StartupEvent
import com.telretra.itv7.ui.LocationViewModel.UiErrorEvent
import com.telretra.itv7.ui.LocationViewModelFactory
import com.telretra.itv7.ui.navigation.Navigator
import com.telretra.itv7.utility.ITV7Logger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Displays location checker screen.
 */
@AndroidEntryPoint
class LocationActivity : Hilt_LocationActivity() {

    companion object {
        /**
         * Upper bound for the GPS fix in the LocationCheck branch, 15 000 ms or 15 seconds.
         */
        private const val GPS_TIMEOUT_MILLIS = 15_000L

        private const val TAG = "ITV7 LocationActivity"
    }

    /**
     * Source of consent events observed in onCreate; it is started only when the view model sends
     * StartupEvent.RunCookieConsent.
     */
    @Inject
    lateinit var cookieConsentMonitor: CookieConsentMonitor

    @Inject
    lateinit var navigator: Navigator

    /**
     * Used here only to show the banner UI when the monitor sends ShowBanner.
     */
    @Inject
    lateinit var otSdk: OTPublishersHeadlessSDK

    @Inject
    lateinit var viewModelFactory: LocationViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vm =
            ViewModelProvider(
                this,
                viewModelFactory
            )[LocationViewModel::class.java]
        // Setting lifecycleOwner lets LiveData bound in the layout update the views while this
        // activity is active.
        val binding = ActivityLocationBinding.inflate(layoutInflater).apply {
            this.vm = vm
            lifecycleOwner = this@LocationActivity
        }
        // Captured from the launching intent so the Home branch can forward it to MainActivity.
        val dataString = this.intent?.dataString
        setContentView(binding.root)
        requestUserPermissionForNotifications()

        // Dismiss, Failure and Success all call vm.onConsent(), so the flow moves on whether the
        // user answered or the SDK failed; only ShowBanner puts UI on screen.
        cookieConsentMonitor.consentEventLiveData().observe(this) { oneTrustEvent ->
            ITV7Logger.i(TAG, "[one trust] Received event : $oneTrustEvent")
            when (oneTrustEvent) {
                CookieConsentMonitor.OneTrustEvent.Dismiss -> vm.onConsent()
                CookieConsentMonitor.OneTrustEvent.Failure -> vm.onConsent()
                CookieConsentMonitor.OneTrustEvent.ShowBanner -> otSdk.showBannerUI(this)
                CookieConsentMonitor.OneTrustEvent.Success -> vm.onConsent()
            }
        }

        vm.errorEventLiveData.observe(this) { uiErrorEvent ->
            when (uiErrorEvent) {
                is UiErrorEvent.LocationValidationFail -> Toast.makeText(
                    this,
                    getString(uiErrorEvent.messageId),
                    Toast.LENGTH_LONG
                ).show()

                is UiErrorEvent.LocationUnknown -> Toast.makeText(
                    this,
                    getString(R.string.failedtoestablishyourcurrentlocation),
                    Toast.LENGTH_LONG
                )
                    .show()

                is UiErrorEvent.OsRequirementNotMet -> Toast.makeText(
                    this,
                    R.string.system_webview_required,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        vm.navigationEventLiveData.observe(this) { navigationEvent ->
            ITV7Logger.i(TAG, "[location] Received navigation event : $navigationEvent")
            when (navigationEvent) {
                is NavigationEvent.Home -> {
                    startActivity(
                        Intent(
                            this@LocationActivity,
                            MainActivity::class.java
                        ).apply {
                            putExtra("", dataString)
                            // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task
                            // and drops whatever sits above it, and finish() then removes this
                            // screen from the back stack.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                    finish()
                }

                is NavigationEvent.UpgradeBanner -> {
                    val intent =
                        Intent(this@LocationActivity, UpgradeBannerActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK empties the task, so the upgrade banner
                            // becomes its root without this activity calling finish().
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            // The cast throws ClassCastException unless upgradeBanner implements
                            // Parcelable.
                            putExtra("info", navigationEvent.upgradeBanner as Parcelable)
                        }
                    startActivity(intent)
                }

                is NavigationEvent.ServiceBanner -> {
                    navigator.navigateTo(
                        ServiceBannerActivity::class.java,
                        this@LocationActivity,
                        true,
                        Bundle().apply {
                            putString("title", navigationEvent.title)
                            putString("body", navigationEvent.body)
                        },
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }

                is NavigationEvent.LocationCheck -> {
                    // lifecycleScope cancels this coroutine, and so the pending fix, when the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        // Turns the Locus callback into a suspend call; if no result arrives
                        // within 15 seconds the block yields null and vm.locationUnavailable()
                        // runs instead of vm.checkLocation().
                        withTimeoutOrNull(GPS_TIMEOUT_MILLIS) {
                            suspendCancellableCoroutine { continuation ->
                                Locus.getCurrentLocation(
                                    this@LocationActivity
                                ) { result ->
                                    continuation.resume(result.location)
                                }
                            }
                        }
                            ?.let { location -> vm.checkLocation(location) }
                            ?: vm.locationUnavailable()
                    }
                }
            }
        }

        // The only startup event starts the consent monitor, whose events are handled by the
        // observer above.
        vm.startupEventLiveData.observe(this) { startupEvent ->
            ITV7Logger.i(TAG, "[location] Received startup event : $startupEvent")
            when (startupEvent) {
                StartupEvent.RunCookieConsent -> cookieConsentMonitor.start()
            }
        }

        lifecycle.addObserver(vm)
    }

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val REQUEST_NOTIFICATIONS_CODE = 101;

    /**
     * Prompt user to authorize or not the display of notifications
     */
    private fun requestUserPermissionForNotifications() {
        // Ask for permission only if API>=33 AND permission for notification is not granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        // No prompt when the permission is already granted, so a repeat launch does not ask again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_NOTIFICATIONS_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_NOTIFICATIONS_CODE) {
            // The result array is empty when the request was cancelled, so that case is logged as
            // a refusal.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(TAG, "Notifications accepted by user")
            } else {
                Log.d(TAG, "Notifications refused by user")
            }
        }
    }
}
