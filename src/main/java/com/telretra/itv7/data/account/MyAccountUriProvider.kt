/*
 * Picks the account-management web address for the current user. Users migrated on the remote side
 * get the navigation page with fixed product parameters. Everyone else gets the auth account page,
 * tied to this app's client id and OAuth redirect.
 */
package com.telretra.itv7.data.account

import android.net.Uri
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus
import com.telretra.itv7.data.auth.AuthClientIdProvider

class MyAccountUriProvider(
    private val clientIdProvider: AuthClientIdProvider,
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
) {
    /**
     * The address is recomputed on every read, so a change in migration status shows up at once;
     * only an exact true selects the migrated branch.
     */
    val uri: Uri
        get() = if (ssoRemoteMigrationStatus.userIsMigratedOnRemote() == true) {
            val divisional = "107"
            Uri.parse("https://myaccount.accounts.example/")
                .buildUpon()
                .path("account/navigation")
                .appendQueryParameter("product", "itv7")
                .appendQueryParameter("prod", divisional)
                .build()
        } else {
            val clientId = clientIdProvider.provideClientId()
            Uri.parse("https://auth.accounts.example/")
                .buildUpon()
                .path("account")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", "com.itv.itv7.app://oauth/lorrebex")
                .build()
        }
}
