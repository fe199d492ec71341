/*
 * Dagger module that adds a WebViewDebuggableAppConfig to a multibound set, where it is gathered
 * with other set members, and exposes the process-wide CookieManager singleton for injection.
 */
package com.telretra.itv7.di.modules

import android.webkit.CookieManager

import com.telretra.itv7.application.WebViewDebuggableAppConfig
import com.telretra.itv7.utility.DebuggableVerifier

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class WebModule {

    @Provides
    @IntoSet
    fun provideWebviewDebuggable(debuggableVerifier: DebuggableVerifier): WebViewDebuggableAppConfig = WebViewDebuggableAppConfig(debuggableVerifier)

    @Provides
    fun provideCookieManager(): CookieManager = CookieManager.getInstance()
}
