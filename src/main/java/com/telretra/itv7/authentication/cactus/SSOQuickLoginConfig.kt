/*
 * Quick-login settings built by SSOQuickLogin.create and stored on disk as JSON.
 */
package com.telretra.itv7.authentication.cactus

data class SSOQuickLoginConfig(
    val pinHash: String,
    val udi: String,
    val applicationId: String,
    val loginType: String,
    val accountJurisdiction: String,
)
