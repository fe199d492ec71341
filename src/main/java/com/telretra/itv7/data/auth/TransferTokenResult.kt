/*
 * Response wrapper with a nullable status code, success flag, message and token payload.
 */
package com.telretra.itv7.data.auth

data class TransferTokenResult(
    val code: Int?,
    val success: Boolean?,
    val message: String?,
    val data: TransferTokenResultData?,
)
