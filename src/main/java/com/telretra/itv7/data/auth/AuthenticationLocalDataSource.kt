/*
 * Holds the authentication tokens. The short-lived tokens live only in memory fields and are lost
 * when this object goes away. The long-lived refresh token is encrypted through keystoreUtils,
 * stored as JSON in userStore, and decrypted each time it is read. One ReentrantLock guards the
 * memory fields and the stored token, so setShortLivedTokens replaces all four fields as one step
 * for other threads. The legacy username and PIN are only read, outside the lock.
 */
package com.telretra.itv7.data.auth

import android.content.SharedPreferences

import com.telretra.itv7.authentication.CiphertextWrapper
import com.telretra.itv7.authentication.ISecureSharedPreferences
import com.telretra.itv7.authentication.KeystoreUtils
import com.google.gson.Gson

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Class to contain locally stored values for authentication service
 *
 * @property userStore contains values specific to authentication
 * @property legacyStore contains legacy values that  are required for migration
 * @property secureStore contains legacy values that require encryption
 */
class AuthenticationLocalDataSource(
    private val userStore: SharedPreferences,
    private val legacyStore: SharedPreferences,
    private val secureStore: ISecureSharedPreferences,
    private val gson: Gson,
    private val keystoreUtils: KeystoreUtils,
) {
    private var shortLivedTokenSet: String? = null
    private var shortLivedRefreshToken: String? = null
    private var shortLivedAccessToken: String? = null
    private var shortLivedIdToken: String? = null
    private val lock = ReentrantLock()

    var longLivedRefreshToken: String?
        get() {
            // The lock covers both the store read and the decryption, so a reader never sees a
            // token that a concurrent setter is halfway through writing.
            lock.withLock {
                return userStore.getString(LONG_LIVED_REFRESH_TOKEN_KEY, null)?.let {
                    val wrapper = gson.fromJson(it, CiphertextWrapper::class.java)
                    // This must use the same key alias as the setter or decryption of the stored
                    // wrapper fails.
                    keystoreUtils.getDecoded(wrapper, SECRET_KEY_NAME)
                }
            }
        }
        set(llRefreshToken) {
            lock.withLock {
                // A null value writes nothing and the stored token stays as it was, so deletion
                // depends on the explicit remove in clearSecuredUserSession.
                llRefreshToken?.let {
                    val encodedString = keystoreUtils.getEncoded(it, SECRET_KEY_NAME)
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the getter sees the new value right away.
                    userStore.edit()
                        .putString(LONG_LIVED_REFRESH_TOKEN_KEY, gson.toJson(encodedString))
                        .apply()
                }
            }
        }

    fun shortLivedAccessToken(): String? =
        lock.withLock {
            shortLivedAccessToken
        }

    fun shortLivedRefreshToken(): String? =
        lock.withLock {
            shortLivedRefreshToken
        }

    fun shortLivedTokenSet(): String? =
        lock.withLock {
            shortLivedTokenSet
        }

    fun setShortLivedTokens(shortLivedTokenResponse: TokenResponse) {
        lock.withLock {
            // The whole response is kept as JSON next to the single fields, for callers that need
            // the full token set.
            shortLivedTokenSet = gson.toJson(shortLivedTokenResponse)
            shortLivedRefreshToken = shortLivedTokenResponse.refreshToken
            shortLivedAccessToken = shortLivedTokenResponse.accessToken
            shortLivedIdToken = shortLivedTokenResponse.idToken
        }
    }

    fun legacyUsername(): String? =
        legacyStore.getString(QUICK_PIN_LOGIN_KEY, null)

    /**
     * This needs both the access and refresh tokens to be non-empty. The id token is not checked.
     */
    fun hasUserSession(): Boolean =
        lock.withLock {
            !shortLivedAccessToken.isNullOrEmpty() && !shortLivedRefreshToken.isNullOrEmpty()
        }

    /**
     * This goes through the getter, so every check decrypts the stored token and takes the lock.
     */
    fun hasSecuredUserSession(): Boolean =
        !longLivedRefreshToken.isNullOrEmpty()

    fun legacyPin(): String? =
        secureStore.getSecureString(QUICK_PIN_KEY)

    /**
     * This clears memory only. The persisted long-lived token survives.
     */
    fun clearUserSession() {
        lock.withLock {
            shortLivedIdToken = null
            shortLivedAccessToken = null
            shortLivedRefreshToken = null
            shortLivedTokenSet = null
        }
    }

    fun clearSecuredUserSession() {
        longLivedRefreshToken = null
        userStore.edit()
            .remove(LONG_LIVED_REFRESH_TOKEN_KEY)
            .apply()
    }

    /**
     * Changing these keys or the alias would leave earlier stored values unreachable.
     */
    companion object {
        private const val QUICK_PIN_LOGIN_KEY = "QuickPinLoginKey"
        private const val QUICK_PIN_KEY = "USER_PIN"
        private const val LONG_LIVED_REFRESH_TOKEN_KEY = "sky_sports_itv7_ll_rt"
        private const val SECRET_KEY_NAME = "sky_itv7_refresh_token_key"
    }
}
