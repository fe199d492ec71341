/*
 * JSON body for a pin login, combining the pin hash and device with redirect and locale settings.
 */
package com.telretra.itv7.authentication.cactus

data class SSOPinLoginRequest(
    val pinHash: String,
    val url: String,
    val locale: String,
    val udi: String,
    val redirectMethod: String,
    val product: String,
    val applicationId: String,
    val returnAppUrl: String,
    val device: String
)
