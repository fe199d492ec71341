/*
 * Builds a quick-login configuration, stores it in SharedPreferences and registers or revokes its
 * PIN hash with remote services. The intended order is create, then saveToDisc, then
 * registerOnServer. registerOnServer sets a success flag, and
 * hasStoredQuickLoginRegisteredOnRemote needs both that flag and the saved config. refreshTokens
 * sends the same hash and udi to the login service. clearFromDisc resets both the saved config and
 * the flag.
 */
package com.telretra.itv7.authentication.cactus

import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.edit
import com.google.gson.Gson
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class SSOQuickLogin(
    private val remoteSSOPinHashService: SSOPinHashService,
    private val remoteSSOPinLoginService: SSOPinLoginService,
    private val gson: Gson = Gson(),
    private val userStore: SharedPreferences
) {
    /**
     * The pin hash is SHA-256 of a fresh random UUID, so each call gives a new one. The udi comes
     * from getInstallId, so it stays the same across calls.
     */
    fun create(): SSOQuickLoginConfig {
        val pinHash = encryptString256(UUID.randomUUID().toString())
        val udi = getInstallId()
        return SSOQuickLoginConfig(
            pinHash = pinHash,
            udi = udi,
            applicationId = "com.lorrebex.app.itv7",
            loginType = "biometric",
            accountJurisdiction = "sbg_international",
        )
    }

    /**
     * Returns true only after a config was saved and a registration succeeded; clearFromDisc makes
     * it false again.
     */
    fun hasStoredQuickLoginRegisteredOnRemote(): Boolean {
        return loadFromDisc() != null && userStore.getBoolean(REMOTE_REGISTER_SUCCESS_KEY, false)
    }

    /**
     * The id is generated on the first call and cached, so later calls return the same value until
     * the preferences are wiped.
     */
    private fun getInstallId(): String {
        userStore.getString(UNIQUE_INSTALL_ID_KEY, null)?.let {
            return it
        }
        val uniqueId = encryptString256(UUID.randomUUID().toString())
        userStore.edit { putString(UNIQUE_INSTALL_ID_KEY, uniqueId) }
        return uniqueId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun encryptString256(string: String): String {
        // SHA-256 gives 32 bytes, which Base64 encodes as 44 characters ending in one '=' pad.
        val digest = MessageDigest.getInstance("SHA-256").digest(string.toByteArray())
        return Base64.getEncoder().encodeToString(digest)
    }

    fun saveToDisc(quickLoginConfig: SSOQuickLoginConfig) {
        userStore.edit {
            putString(QUICK_LOGIN_CONFIG_KEY, gson.toJson(quickLoginConfig))
        }
    }

    /**
     * Returns null when nothing has been saved; otherwise Gson parses the JSON that saveToDisc
     * wrote.
     */
    fun loadFromDisc(): SSOQuickLoginConfig? {
        return userStore.getString(QUICK_LOGIN_CONFIG_KEY, null)?.let {
            gson.fromJson(it, SSOQuickLoginConfig::class.java)
        }
    }

    fun clearFromDisc() {
        // In SharedPreferences, passing null to putString removes the key, so loadFromDisc then
        // returns null.
        userStore.edit { putString(QUICK_LOGIN_CONFIG_KEY, null) }
        userStore.edit { putBoolean(REMOTE_REGISTER_SUCCESS_KEY, false) }
    }

    suspend fun registerOnServer(pinHash: String, udi: String, productToken: String): Boolean {
        val response = remoteSSOPinHashService.storePinHash(
            ssoPinHash = SSOPinHash(
                pinHash = pinHash,
                applicationId = "com.lorrebex.app.itv7",
                udi = udi,
                sessionToken = productToken,
                productEntityName = "itv7"
            )
        )
        // A response without a body counts as failure. The flag is only ever set to true here, so
        // a failure leaves any earlier value as it was.
        val success = response.body()?.registrationSuccess() == true
        if (success) userStore.edit { putBoolean(REMOTE_REGISTER_SUCCESS_KEY, true) }
        return success
    }

    suspend fun refreshTokens(pinHash: String, udi: String): SSOPinLoginResponse? {
        val response = remoteSSOPinLoginService.pinLogin(
            ssoPinLoginBody = SSOPinLoginRequest(
                pinHash = pinHash,
                url = "https://www.portal.example",
                locale = "GB",
                udi = udi,
                redirectMethod = "POST",
                product = "itv7",
                applicationId = "com.lorrebex.app.itv7",
                returnAppUrl = "https://www.portal.example",
                device = "Android",
            )
        )
        // Returns null when the response has no body. This call changes no local state.
        return response.body()
    }

    /**
     * The response is ignored and no local flag changes; call clearFromDisc separately to reset
     * local state.
     */
    suspend fun revokeOnServer(pinHash: String, udi: String, productToken: String) {
        remoteSSOPinHashService.deletePinHash(
            ssoPinHash = SSOPinHash(
                pinHash = pinHash,
                applicationId = "com.lorrebex.app.itv7",
                udi = udi,
                sessionToken = productToken,
                productEntityName = "itv7"
            )
        )
    }

    private companion object {
        const val QUICK_LOGIN_CONFIG_KEY = "flutter_itv7_quick_login_config"
        const val UNIQUE_INSTALL_ID_KEY = "flutter_itv7_unique_install_id"
        const val PRODUCT_NAME = "itv7"
        const val REMOTE_REGISTER_SUCCESS_KEY = "flutter_itv7_quick_login_register_success"
    }
}
