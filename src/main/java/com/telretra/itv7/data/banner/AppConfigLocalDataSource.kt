/*
 * Caches the app configuration as one Gson JSON string in SharedPreferences under a fixed key.
 * AppConfigRepository writes it after each successful fetch and reads it back when the fetch
 * fails.
 */
package com.telretra.itv7.data.banner

import android.content.SharedPreferences
import com.google.gson.Gson

class AppConfigLocalDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson = Gson(),
) {
    fun getAppConfig(): AppConfigDto? =
        if (sharedPreferences.contains(BANNER_CONFIG_KEY)) {
            // Malformed or incompatible stored JSON counts as no cache rather than as an error.
            try {
                gson.fromJson(
                    sharedPreferences.getString(BANNER_CONFIG_KEY, null),
                    AppConfigDto::class.java,
                )
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }

    fun setAppConfig(appConfigDto: AppConfigDto) {
        val editor = sharedPreferences.edit()
        editor.putString(BANNER_CONFIG_KEY, gson.toJson(appConfigDto))
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once.
        editor.apply()
    }

    companion object {
        private const val BANNER_CONFIG_KEY = "banner_config"
    }
}
