/*
 * Holds a one-time SSO token and the status string returned with it.
 */
package com.telretra.itv7.authentication.cactus.transfers

data class SSOOneTimeToken(val oneTimeToken: String, val status: String)
