/*
 * Wires cookie handling and consent checks around one shared OneTrust headless SDK instance. The
 * SDK is a singleton, so the four consent verifiers, the consent monitor and any other consumer
 * read the same SDK object, while the verifiers themselves are recreated per injection. The
 * OneTrust application configuration is built from the app context plus a broadcast receiver that
 * holds the application object. CookieHelper combines the WebView cookie store with the
 * preferences bound under @UserStore.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import com.telretra.itv7.application.ApplicationConfiguration
import com.telretra.itv7.application.BasicConsentVerifier
import com.telretra.itv7.application.FunctionalityConsentVerifier
import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.application.MarketingConsentVerifier
import com.telretra.itv7.application.OneTrustApplicationConfiguration
import com.telretra.itv7.application.OneTrustCookieConsentBroadcastReceiver
import com.telretra.itv7.application.PerfConsentVerifier
import com.telretra.itv7.domain.CookieConsentMonitor
import com.telretra.itv7.helpers.CookieHelper
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class CookieModule {

    @Provides
    fun provideCookieHelper(cookieManager: CookieManager, @UserStore userStore: SharedPreferences): CookieHelper {
        return CookieHelper(cookieManager, userStore)
    }

    @Provides
    fun provideOneTrustAppConfiguration(@ApplicationContext context: Context, receiver: OneTrustCookieConsentBroadcastReceiver): ApplicationConfiguration {
        return OneTrustApplicationConfiguration(context, receiver)
    }

    @Provides
    fun provideFunctionalityConsentVerifier(otPublishersHeadlessSDK: OTPublishersHeadlessSDK): FunctionalityConsentVerifier {
        return FunctionalityConsentVerifier(otPublishersHeadlessSDK)
    }

    @Provides
    fun provideBasicConsentVerifier(otPublishersHeadlessSDK: OTPublishersHeadlessSDK): BasicConsentVerifier {
        return BasicConsentVerifier(otPublishersHeadlessSDK)
    }

    @Provides
    fun providePerfConsentVerifier(otPublishersHeadlessSDK: OTPublishersHeadlessSDK): PerfConsentVerifier {
        return PerfConsentVerifier(otPublishersHeadlessSDK)
    }

    @Provides
    fun provideMarketingConsentVerifier(otPublishersHeadlessSDK: OTPublishersHeadlessSDK): MarketingConsentVerifier {
        return MarketingConsentVerifier(otPublishersHeadlessSDK)
    }

    @Provides
    @Singleton
    fun provideOTPublishersHeadlessSDK(@ApplicationContext context: Context): OTPublishersHeadlessSDK {
        return OTPublishersHeadlessSDK(context)
    }

    @Provides
    @Singleton
    fun provideCookieConsentMonitor(otPublishersHeadlessSDK: OTPublishersHeadlessSDK): CookieConsentMonitor {
        return CookieConsentMonitor(otPublishersHeadlessSDK)
    }

    @Provides
    fun provideOneTrustCookieConsentBroadcastReceiver(@ApplicationContext context: Context): OneTrustCookieConsentBroadcastReceiver {
        // The cast requires the Hilt application context to be an ITV7Application; any other
        // Context class makes this provider throw ClassCastException.
        return OneTrustCookieConsentBroadcastReceiver(context as ITV7Application)
    }
}
