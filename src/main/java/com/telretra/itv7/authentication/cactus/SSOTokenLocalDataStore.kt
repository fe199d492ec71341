/*
 * Keeps the main-session and product tokens encrypted in SharedPreferences. save encrypts a token
 * through KeystoreUtils under a single key alias and stores the CiphertextWrapper as JSON. load
 * reads that JSON back and decodes it with the same alias. The public methods are thin wrappers
 * around these two.
 */
package com.telretra.itv7.authentication.cactus

import android.content.SharedPreferences
import androidx.core.content.edit
import com.telretra.itv7.authentication.CiphertextWrapper
import com.telretra.itv7.authentication.KeystoreUtils
import com.google.gson.Gson

class SSOTokenLocalDataStore(
    private val userStore: SharedPreferences,
    private val keystoreUtils: KeystoreUtils,
    private val gson: Gson = Gson(),
) {
    fun userHasProductToken(): Boolean {
        return this.load(TokenType.Product) != null
    }

    fun loadProductToken(): String? {
        return load(TokenType.Product)
    }

    /**
     * A null main session token keeps any token already stored, while the product token is always
     * overwritten.
     */
    fun saveTokenSet(mainSessionToken: String?, productToken: String) {
        mainSessionToken?.let {
            save(mainSessionToken, TokenType.MainSession)
        }
        save(productToken, TokenType.Product)
    }

    /**
     * Loads on disc token from local storage
     */
    fun loadMainSessionToken(): String? {
        return load(TokenType.MainSession)
    }

    /**
     * Clear stored tokens from local storage
     */
    fun clearTokenSet() {
        userStore.edit { remove(TokenType.MainSession.name) }
        userStore.edit { remove(TokenType.Product.name) }
    }

    /**
     * Stored entries are keyed by the constant's name, such as MainSession, not by the constructor
     * string.
     */
    enum class TokenType(key: String) {
        MainSession("flutter_itv7_main_session_token"),
        Product("flutter_itv7_product_token")
    }

    /**
     * Returns null when nothing is stored for the type; otherwise the stored JSON is parsed and
     * passed to KeystoreUtils for decoding.
     */
    private fun load(tokenType: TokenType): String? {
        val ciphertext = userStore.getString(tokenType.name, null)
        return ciphertext?.let {
            val wrapper: CiphertextWrapper =
                gson.fromJson(it, CiphertextWrapper::class.java)
            keystoreUtils.getDecoded(wrapper, SECRET_KEY_NAME)
        }
    }

    private fun save(token: String, tokenType: TokenType) {
        val ciphertextWrapper = keystoreUtils.getEncoded(token, SECRET_KEY_NAME)
        userStore.edit {
            putString(
                tokenType.name,
                gson.toJson(ciphertextWrapper)
            )
        }
    }

    private companion object {
        const val SECRET_KEY_NAME = "flutter_itv7_product_secret"
    }
}
