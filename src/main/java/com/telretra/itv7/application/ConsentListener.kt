/*
 * Callback for when consent information becomes ready.
 */
package com.telretra.itv7.application

interface ConsentListener {
    fun onConsentReady()
}
