/*
 * Builds MainViewModel from four injected dependencies and passes them in the order its
 * constructor expects.
 */
package com.telretra.itv7.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telretra.itv7.authentication.cactus.MainOAuthController
import com.telretra.itv7.authentication.cactus.MainSSOController
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus

@Suppress("UNCHECKED_CAST")
class MainViewModelFactory(
  private val bannerRouter: AppConfigBannerRouter,
  private val oAuthController: MainOAuthController,
  private val ssoController: MainSSOController,
  private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus
) : ViewModelProvider.Factory
{
    // modelClass is ignored and a MainViewModel is always cast to T, which is why the
    // unchecked-cast warning is suppressed.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(
            oAuthController,
            ssoController,
            bannerRouter,
            ssoRemoteMigrationStatus
        )
            as T
    }
}
