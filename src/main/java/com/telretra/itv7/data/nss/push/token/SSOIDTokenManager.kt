package com.telretra.itv7.data.nss.push.token

import android.content.Context

class SSOIDTokenManager(private val context: Context) {
   /**
    * The SSO id stored by SSOIDTokenHolder, null before the first SSO sign-in.
    */
   fun read(): String? =
      context.getSharedPreferences(AdobeTokenHolder.PREFS_NAME, Context.MODE_PRIVATE)
         .getString(SSOIDTokenHolder.SSO_ID_KEY, null)
}
