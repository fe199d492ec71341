/*
 * Supplies the main screen's view model factory, JavaScript bridge, qualified WebViewClient and
 * two authentication use cases. The use cases share the AuthenticationRepository binding, and each
 * gets a dispatcher from the unscoped @SingleThreadDispatcher provider, so each use case has its
 * own worker thread. The WebViewClient is bound under @MainWebViewClient so it does not collide
 * with other WebViewClient bindings.
 */
package com.telretra.itv7.di.modules

import android.webkit.WebViewClient
import com.telretra.itv7.authentication.cactus.MainOAuthController
import com.telretra.itv7.authentication.cactus.MainSSOController
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.data.auth.AuthenticationRepository
import com.telretra.itv7.domain.auth.GetProductLinkUseCase
import com.telretra.itv7.domain.auth.GetTokenSetUseCase
import com.telretra.itv7.ui.AppConfigBannerRouter
import com.telretra.itv7.ui.MainViewModelFactory
import com.telretra.itv7.ui.NativeJSBridge
import com.telretra.itv7.ui.navigation.Navigator
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class MainActivityModule {

    /**
     * Parameter order differs from the constructor's, which takes bannerRouter first, so keep the
     * call's argument order in step when changing either signature.
     */
    @Provides
    fun provideMainViewModelFactory(
            mainOAuthController: MainOAuthController,
            mainSSOController: MainSSOController,
            bannerRouter: AppConfigBannerRouter,
            ssoRemoteMigrationStatus: SSORemoteMigrationStatus
    ): MainViewModelFactory {
        return MainViewModelFactory(bannerRouter, mainOAuthController, mainSSOController, ssoRemoteMigrationStatus)
    }

    @Provides
    fun provideNativeJsBridge(): NativeJSBridge {
        return NativeJSBridge()
    }

    @MainWebViewClient
    @Provides
    fun provideMainWebViewClient(navigator: Navigator, oneTrustSDK: OTPublishersHeadlessSDK): WebViewClient {
        // Fully qualified: the qualifier annotation in this package has the same simple name
        return com.telretra.itv7.ui.MainWebViewClient(navigator, oneTrustSDK)
    }

    /**
     * Expression body: the provided type is inferred as GetProductLinkUseCase, so changing the
     * constructor call changes the binding key.
     */
    @Provides
    fun provideGetProductLinkUseCase(
            @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
            repository: AuthenticationRepository
    ) = GetProductLinkUseCase(dispatcher, repository)

    @Provides
    fun provideGetTokenSetUseCase(
            @SingleThreadDispatcher dispatcher: CoroutineDispatcher,
            repository: AuthenticationRepository
    ) = GetTokenSetUseCase(dispatcher, repository)

}
