/*
 * Decides whether a failed HTTP call means the user's account was migrated and, if so, finishes
 * the migration. The companion check returns (true, product token, main SSO token) only for a 401
 * HttpException whose JSON error body has code "account-migrated"; every other case returns
 * (false, null, null). attemptAutoMigration takes those two tokens, registers a new quick login
 * with the server, and only then saves local and remote state.
 */
package com.telretra.itv7.authentication.cactus

import com.telretra.itv7.data.auth.MigratedUserTokenResponse
import com.google.gson.Gson
import retrofit2.HttpException

class SSOAutoMigrationController(
    private val ssoRemoteMigrationStatus: SSORemoteMigrationStatus,
    private val ssoTokenLocalDataStore: SSOTokenLocalDataStore,
    private val ssoQuickLogin: SSOQuickLogin
) {

    companion object {
        /**
         * Any exception that is not an HttpException gives the negative triple without reading
         * anything.
         */
        fun errorDueToUserAccountMigrated(
            exception: Exception
        ): Triple<Boolean, String?, String?> = when (exception) {
            is HttpException -> { resolveHttpException(exception) }
            else -> Triple(false, null, null)
        }

        private fun resolveHttpException(exception: HttpException): Triple<Boolean, String?, String?> = when (exception.code()) {
            401 -> fetchErrorDataFromHttpException(exception)
            else -> Triple(false, null, null)
        }

        private fun fetchErrorDataFromHttpException(
            exception: HttpException
        ): Triple<Boolean, String?, String?> {
            return try {
                // A missing response or error body returns the negative result early instead of
                // parsing.
                val responseErrorBodyStream = exception.response()?.errorBody()?.charStream()
                    ?: return Triple(false, null, null)
                val migratedUserTokenResponse = Gson().fromJson(
                    responseErrorBodyStream,
                    MigratedUserTokenResponse::class.java
                )

                // Only this exact code counts; a 401 with any other code returns the negative
                // triple.
                if (migratedUserTokenResponse.code == "account-migrated") {
                    Triple(
                        true,
                        migratedUserTokenResponse.productToken,
                        migratedUserTokenResponse.mainSsoToken
                    )
                } else {
                    Triple(false, null, null)
                }
            } catch (e: Exception) {
                Triple(false, null, null)
            }
        }
    }

    /**
     * Returns false and saves nothing when the server rejects the registration; exceptions from
     * create or registerOnServer propagate.
     */
    suspend fun attemptAutoMigration(productToken: String, mainSsoToken: String): Boolean {
        val ssoQuickLoginInfo = ssoQuickLogin.create()

        return if (
            ssoQuickLogin.registerOnServer(
                ssoQuickLoginInfo.pinHash,
                ssoQuickLoginInfo.udi,
                productToken
            )
        ) {
            // Nothing is saved until the server accepts the pin hash.
            ssoTokenLocalDataStore.saveTokenSet(mainSsoToken, productToken)
            ssoQuickLogin.saveToDisc(ssoQuickLoginInfo)
            ssoRemoteMigrationStatus.setUserMigrationStatusOnRemote(true)
            true
        } else {
            false
        }
    }

}
