/*
 * Provides web-view helpers in the Activity component, so only activity-level or narrower targets
 * can inject them, and each injection gets a new instance.
 */
package com.telretra.itv7.di.modules

import android.webkit.WebChromeClient
import com.telretra.itv7.ui.NewTabChromeClient
import com.telretra.itv7.utility.WebViewClientHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * @see Module
 * @see InstallIn
 */
@Module
@InstallIn(ActivityComponent::class)
class CommonActivityModule{
    /**
     * Any request for a WebChromeClient receives a NewTabChromeClient.
     */
    @Provides
    fun provideNewTabChromeClient(): WebChromeClient = NewTabChromeClient()

    @Provides
    fun provideWebViewClientHelper() = WebViewClientHelper()
}
