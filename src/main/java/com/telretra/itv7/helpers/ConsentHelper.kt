package com.telretra.itv7.helpers

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.telretra.itv7.utility.ITV7Logger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

object ConsentHelper {

    private const val TAG = "ConsentHelper"

    /**
     * Consent group status check. Private as this is a part of implementation details
     * @param context
     * @return comma-separated ids of the consent groups that have been given
     */
    private fun getConsentString(context: Context): String {
        val stringBuilder = StringBuilder()
        // Ids follow enum order. For example, consent for C0001 and C0003 gives "C0001,C0003".
        ConsentCategories.values().forEach { category ->
            if (OTPublishersHeadlessSDK(context).getConsentStatusForGroupId(category.raw) == ConsentStatus.EConsentGiven.raw) {
                val append = stringBuilder.run {
                    // A comma goes only before the second and later ids.
                    if (this.isNotEmpty()) ",${category.raw}" else category.raw
                }
                stringBuilder.append(append)
            }
        }
        ITV7Logger.d(TAG, "[one trust] Consent string : $stringBuilder")
        return stringBuilder.toString()
    }

    /**
     * Feature that appends the q with consentGroups string
     * @param context
     * @param url the url that we go to, if it is one of the consent-aware domains then it appends the q with the appropriate consent groups
     * */
    private fun appendConsentStringToUrl(context: Context, url: String): String {
        // Only these prefixes get consent groups. Any other URL loads unchanged.
        val isApiUrlAvailable =
            url.startsWith("https://portal.example") || url.startsWith("https://auth.services.example/") || url.startsWith(
                "https://sso.services.example/"
            )

        if (!isApiUrlAvailable)
            return url

        val uri = Uri.parse(url)
        // If the url already has consentGroups param then use it and do not override it.
        val isConsentGroupAvailable =
            !uri.getQueryParameter("consentGroups").isNullOrEmpty()
        // An existing non-empty consentGroups value is kept. An empty one counts as absent.
        if (isConsentGroupAvailable) {
            return url //do nothing
        }
        val consentString = getConsentString(context)
        // With no consent given, the URL stays unchanged instead of getting an empty parameter.
        return if (consentString.isNotEmpty()) {
            // appendQueryParameter encodes the value, so "C0001,C0002" is sent as "C0001%2CC0002".
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(
                    "consentGroups",
                    consentString
                )
                .build()
                .toString().apply {
                    ITV7Logger.d(TAG, "[one trust] Consent string : $this")
                }
        } else url
    }

    /**
     * WebView extension that loads a url with the consent groups attached to the url as a query param.
     * @param url the url that we want to to.
     ***/
    fun WebView.loadUrlWithConsent(url: String) {
        // Uses the WebView's own context for the consent lookup.
        loadUrl(appendConsentStringToUrl(context, url))
    }


}
