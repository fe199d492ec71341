/*
 * Publishes, as LiveData, whether any tracked network has internet capability. While the LiveData
 * is observed, a registered callback adds networks that report that capability when they arrive
 * and removes networks that are lost. It posts a new value after each such event. A lock guards
 * the set, so the callbacks and callers of hasValidNetworks can reach it from different threads.
 */
package com.telretra.itv7.helpers

import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import java.util.HashSet
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConnectivityManager(
    private val connectivityManager: android.net.ConnectivityManager,
    private val builder: NetworkRequest.Builder,
) : LiveData<Boolean>() {

    /**
     * Collect any [Network] which satisfies the criteria found in [onAvailable]. Mark them as valid
     * by adding them to this set.
     */
    private val validNetworks: MutableSet<Network> = HashSet()
    private val lock: Lock = ReentrantLock()

    /** A cached callback for connection state. */
    private lateinit var networkCallback: NetworkCallback

    /**
     * Capabilities are checked again here, so a stored network that has since lost internet no
     * longer counts. An empty set gives false.
     */
    fun hasValidNetworks(): Boolean {
        lock.withLock { return validNetworks.any { isValidNetwork(it) } }
    }

    override fun onActive() {
        // A new callback is built on each activation, and onInactive unregisters that same
        // instance, so these two calls must stay paired.
        networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (isValidNetwork(network)) {
                    lock.withLock {
                        validNetworks += network
                    }
                }
                // A value is posted even when the network was rejected, so observers get the
                // current state on every arrival.
                checkValidNetworks()
            }

            override fun onLost(network: Network) {
                lock.withLock {
                    validNetworks -= network
                }
                checkValidNetworks()
            }
        }

        val networkRequest = builder
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun isValidNetwork(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as for a network that is already gone, count as invalid.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    private fun checkValidNetworks() {
        // postValue is used because this runs from the network callbacks, which run off the main
        // thread.
        postValue(hasValidNetworks())
    }
}
