package com.telretra.itv7.data.nss.push.token

import android.content.Context

class PushTokenManager(private val context: Context) {
   /**
    * The FCM token stored by AdobeTokenHolder, null before the first one arrives.
    */
   fun read(): String? =
      context.getSharedPreferences(AdobeTokenHolder.PREFS_NAME, Context.MODE_PRIVATE)
         .getString(AdobeTokenHolder.FCM_TOKEN_KEY, null)
}
