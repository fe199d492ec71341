package com.telretra.itv7.data.nss.push.token

import android.content.Context
import androidx.core.content.edit

/**
 * Keeps the latest FCM token; PushTokenManager reads it back.
 */
object AdobeTokenHolder {
   const val PREFS_NAME = "itv7_push_tokens"
   const val FCM_TOKEN_KEY = "fcm_token"

   fun onNewToken(context: Context, token: String) {
      context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit { putString(FCM_TOKEN_KEY, token) }
   }
}
