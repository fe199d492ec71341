/*
 * Turns the consent SDK's startup result and UI events into one LiveData stream of OneTrustEvent
 * values for observers. start() gives this object to the SDK as its OTCallback, and the SDK later
 * answers through onSuccess or onFailure. Only when the SDK reports that a banner is needed does
 * the object also register itself as the event listener. Apart from allSDKViewsDismissed, every
 * listener hook is left empty.
 */
package com.telretra.itv7.domain

import androidx.lifecycle.LiveData

import com.telretra.itv7.ui.SingleLiveEvent
import com.telretra.itv7.utility.ITV7Logger
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class CookieConsentMonitor(private val otSdk: OTPublishersHeadlessSDK) : OTEventListener(), OTCallback {

    /**
     * Values are sent with postValue so that callbacks on any thread can emit. If several values
     * are posted before the main thread runs, observers see only the last one.
     */
    private val consentLiveData = SingleLiveEvent<OneTrustEvent>()
    fun consentEventLiveData(): LiveData<OneTrustEvent> = consentLiveData

    fun start() {
        ITV7Logger.i(TAG,  "[one trust] OT start check")
        // Passing this as the callback is what routes the SDK's answer to onSuccess or onFailure
        // below.
        otSdk.startSDK(DOMAIN_URL,
                DOMAIN_ID,
                DOMAIN_LANGUAGE,
                null,
                this)

    }

    override fun onSuccess(otSuccessResponse: OTResponse) {

        // When the banner must be shown, the object starts listening so the later dismissal can be
        // reported. Otherwise it reports Success and registers no listener.
        if (otSdk.shouldShowBanner()) {
            otSdk.addEventListener(this)
            ITV7Logger.i(TAG, "[one trust] OT Show banner")
            consentLiveData.postValue(OneTrustEvent.ShowBanner)
        } else {
            ITV7Logger.i(TAG, "[one trust] OT Success!")
            consentLiveData.postValue(OneTrustEvent.Success)
        }

    }

    override fun onFailure(otErrorResponse: OTResponse) {
        ITV7Logger.w(TAG, "[one trust] OT failure : ${otErrorResponse.responseCode} with message : ${otErrorResponse.responseMessage}")
        consentLiveData.postValue(OneTrustEvent.Failure)
    }

    override fun onBannerClickedAcceptAll() {
    }

    override fun onBannerClickedRejectAll() {
    }

    override fun onHideBanner() {
    }

    override fun onHidePreferenceCenter() {
    }

    override fun onHideVendorList() {
    }

    override fun onPreferenceCenterAcceptAll() {
    }

    override fun onPreferenceCenterConfirmChoices() {
    }

    override fun onPreferenceCenterPurposeConsentChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterRejectAll() {
    }

    override fun onShowBanner(p0: OTUIDisplayReason?) {
    }

    override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) {
    }

    override fun onShowVendorList() {
    }

    override fun onVendorConfirmChoices() {
    }

    override fun onVendorListVendorConsentChanged(p0: String?, p1: Int) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int) {
    }

    /**
     * This is reached only when onSuccess took the banner branch, since that is the only place
     * this object is added as a listener.
     */
    override fun allSDKViewsDismissed(p0: String?) {
        ITV7Logger.i(TAG,"[one trust] All sdk views dismissed" )
        consentLiveData.postValue(OneTrustEvent.Dismiss)
    }

    companion object {
        private val TAG: String = OTPublishersHeadlessSDK::class.java.simpleName

        private const val DOMAIN_URL = "cdn-ukwest.onetrust.com"

        private const val DOMAIN_ID = "YOUR_ONETRUST_APP_ID"

        private const val DOMAIN_LANGUAGE = "en"
    }

    /**
     * Observers branch on four outcomes: Success or Failure from startup, ShowBanner when consent
     * UI is needed, and Dismiss once all SDK views have closed.
     */
    sealed class OneTrustEvent {
        object Success: OneTrustEvent()
        object Failure: OneTrustEvent()
        object ShowBanner: OneTrustEvent()
        object Dismiss: OneTrustEvent()
    }
}
