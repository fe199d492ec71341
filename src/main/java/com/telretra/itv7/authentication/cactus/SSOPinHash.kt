/*
 * Request body pairing a quick-login pin hash with device and session identifiers.
 */
package com.telretra.itv7.authentication.cactus

data class SSOPinHash(
    val pinHash: String,
    val applicationId: String,
    val udi: String,
    val sessionToken: String,
    val productEntityName: String
)
