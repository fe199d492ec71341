/*
 * Callbacks for the whole application entering the started and stopped states.
 */
package com.telretra.itv7.application

interface ApplicationLifecycleObserver {

    fun onApplicationStarted()
    fun onApplicationStopped()
}
