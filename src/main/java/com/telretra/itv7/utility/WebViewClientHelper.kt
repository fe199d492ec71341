package com.telretra.itv7.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telretra.itv7.authentication.cactus.transfers.isCrossSellLink
import com.telretra.itv7.ui.activities.MainActivity

/**
 * Hands mailto:, tel: and outside links from the web views to other apps.
 */
class WebViewClientHelper {

    /**
     * The deep link to load once the main page starts loading. Kept in the companion, so
     * every instance sees it: MainActivity sets it on its injected helper, while
     * MainWebViewClient reads and clears it on its own.
     */
    var linkToRedirect: String
        get() = sharedLinkToRedirect
        set(value) {
            sharedLinkToRedirect = value
        }

    fun sendEMail(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
    }

    fun call(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }

    fun openExternalUrl(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A link whose first path segment is a cross-sell product goes to MainActivity's product
     * transfer (the link is opened with the user's session); any other link opens outside the app.
     */
    fun openExternalUrlWithCrossSellCheck(url: String, context: Context) {
        val mainActivity = context as? MainActivity
        if (mainActivity != null && isCrossSellLink(url)) {
            mainActivity.onProductTransfer(url)
        } else {
            openExternalUrl(url, context)
        }
    }

    companion object {
        @Volatile
        private var sharedLinkToRedirect: String = ""
    }
}
