/*
 * Parses a token JSON message into a name and a data payload. Properties give access to the main
 * and product tokens nested in that payload.
 */
package com.telretra.itv7.authentication.cactus

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

data class SSOTokenRemoteModel(
    val name: String,
    val data: Data
) {
    companion object {
        /**
         * Returns null instead of throwing. A null parse result, which Gson gives for empty input,
         * raises SSOTokenParseException, as does a blank product token. Any exception is reported
         * to Crashlytics and printed before null is returned.
         */
        fun fromString(jsonString: String): SSOTokenRemoteModel? {
            return try {
                val parsedSSOTokenRemoteModel = Gson().fromJson(jsonString, SSOTokenRemoteModel::class.java)
                    ?: throw SSOTokenParseException("Parsed SSOTokenRemoteModel is null or invalid")
                // Additional validation for required fields
                parsedSSOTokenRemoteModel.productToken.takeIf { !it.isNullOrBlank() }
                    ?: throw SSOTokenParseException("Product token is missing")

                parsedSSOTokenRemoteModel
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                println("SSOTokenRemoteModel parse error: ${e.message}")
                null
            }
        }
    }

    /**
     * These read data.token on each access instead of storing copies.
     */
    val mainToken: String? get() = data.token.mainSsoToken
    val productToken: String? get() = data.token.product
}
