/*
 * Supplies the account screen's URI provider, JavaScript bridge and WebViewClient, each freshly
 * created per injection.
 */
package com.telretra.itv7.di.modules

import android.webkit.WebViewClient
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.data.account.MyAccountUriProvider
import com.telretra.itv7.data.auth.AuthClientIdProvider
import com.telretra.itv7.ui.AccountJSBridge
import com.telretra.itv7.ui.MyAccountWebViewClient
import dagger.Module
import dagger.Provides

@Module
class MyAccountActivityModule {

    /**
     * The URI provider combines the auth client id source with the SSO migration status.
     */
    @Provides
    fun provideMyAccountUrlProvider(clientIdProvider: AuthClientIdProvider, ssoRemoteMigrationStatus: SSORemoteMigrationStatus): MyAccountUriProvider {
        return MyAccountUriProvider(clientIdProvider, ssoRemoteMigrationStatus)
    }

    @Provides
    fun provideAccountJsBridge(): AccountJSBridge {
        return AccountJSBridge()
    }

    @MyAccountWebClient
    @Provides
    fun provideMyAccountWebViewClient(): WebViewClient {
        return MyAccountWebViewClient()
    }

}
