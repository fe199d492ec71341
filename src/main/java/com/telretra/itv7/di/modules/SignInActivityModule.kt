/*
 * Binds a new SignInWebViewClient under the @AuthWebClient qualifier for each injection.
 */
package com.telretra.itv7.di.modules

import android.webkit.WebViewClient
import com.telretra.itv7.ui.SignInWebViewClient
import dagger.Module
import dagger.Provides

@Module
class SignInActivityModule {

    @AuthWebClient
    @Provides
    fun provideAuthWebViewClient(): WebViewClient {
        return SignInWebViewClient()
    }
}
