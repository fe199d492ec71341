/*
 * Turns on StrictMode thread and VM policies with log-only penalties when isDebuggable is true;
 * otherwise it only logs the flag. The builders are injected, and it configures them here before
 * building.
 */
package com.telretra.itv7.application

import android.os.StrictMode
import com.telretra.itv7.utility.ITV7Logger

class StrictModeApplicationConfiguration(
    private val threadPolicyBuilder: StrictMode.ThreadPolicy.Builder,
    private val vmPolicyBuilder: StrictMode.VmPolicy.Builder,
    private val isDebuggable: Boolean
) : ApplicationConfiguration {

    companion object {
        private const val LOG_TAG = "StrictMode"
    }

    override fun apply() {
        ITV7Logger.i(LOG_TAG, "[app-config] Enable strict mode : $isDebuggable")
        if (isDebuggable) {
            StrictMode.setThreadPolicy(
                threadPolicyBuilder
                    .detectAll()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                vmPolicyBuilder
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build()
            )
        }
    }
}
