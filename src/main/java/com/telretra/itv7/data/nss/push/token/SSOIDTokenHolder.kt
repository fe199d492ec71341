package com.telretra.itv7.data.nss.push.token

import android.content.Context
import androidx.core.content.edit

/**
 * Keeps the SSO id given at SSO sign-in; SSOIDTokenManager reads it back.
 */
object SSOIDTokenHolder {
   const val SSO_ID_KEY = "sso_id"

   fun onNewToken(context: Context, token: String) {
      context.getSharedPreferences(AdobeTokenHolder.PREFS_NAME, Context.MODE_PRIVATE).edit { putString(SSO_ID_KEY, token) }
   }
}
