/*
 * Logs when the application starts and stops. On stop it also posts Unit to the supplied LiveData,
 * so its observers learn the app went to the background; postValue allows this callback to run off
 * the main thread.
 */
package com.telretra.itv7.application

import androidx.lifecycle.MutableLiveData
import com.telretra.itv7.utility.ITV7Logger

class ApplicationLifecycleConsoleLogger(
    private val appBackgroundLiveData: MutableLiveData<Unit>
) : ApplicationLifecycleObserver {

    override fun onApplicationStarted() {
        ITV7Logger.i(LOG_TAG, "Application started")
    }

    override fun onApplicationStopped() {
        ITV7Logger.i(LOG_TAG, "Application stopped")
        // Notify live data observers that application has been stopped.
        appBackgroundLiveData.postValue(Unit)
    }

    companion object {
        private val LOG_TAG = ApplicationLifecycleConsoleLogger::class.java.simpleName
    }
}
