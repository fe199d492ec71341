package com.telretra.itv7.application

import android.content.SharedPreferences

/**
 * Application settings helper class.
 */
class ApplicationSettings(private val sharedPreferences: SharedPreferences) {

    /**
     * Is application launched first time getter/setter.
     *
     * The initial value is false meaning we don't know if app has launched before.
     */
    var hasAppLaunchedBefore: Boolean
        get() {
            // A missing key reads as false, so fresh installs report not launched.
            return sharedPreferences.getBoolean(LAUNCH_KEY, false)
        }
        set(hasLaunchedBefore) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(LAUNCH_KEY, hasLaunchedBefore)
            // apply() updates memory at once and writes to disk in the background.
            editor.apply()
        }

    companion object {

        /**
         * The stored key; renaming it makes existing installs read false.
         */
        private const val LAUNCH_KEY = "hasAppLaunchedBefore"
    }
}
