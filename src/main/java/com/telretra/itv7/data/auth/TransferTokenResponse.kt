/*
 * Wraps an id, error text and result, any of which may be null.
 */
package com.telretra.itv7.data.auth

data class TransferTokenResponse(
    val id: String?,
    val error: String?,
    val result: TransferTokenResult?
)
