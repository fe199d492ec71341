/*
 * Payload nested in TransferTokenResult that carries a nullable SSO transfer token string.
 */
package com.telretra.itv7.data.auth

data class TransferTokenResultData(
    val ssoTransferToken: String?,
)
