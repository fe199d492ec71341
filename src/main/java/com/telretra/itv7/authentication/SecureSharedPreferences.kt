/*
 * Returns the decrypted form of a string held encrypted in SharedPreferences. The stored value is
 * split into a base64 IV and base64 ciphertext, and the ciphertext is decrypted with AES/GCM using
 * the key that ISBGKeyStore returns for a fixed alias. Any failure yields null rather than an
 * exception.
 */
package com.telretra.itv7.authentication

import android.annotation.TargetApi
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

// Reads SharedPreferences values stored encrypted as base64 IV and base64 ciphertext joined by the delimiter
class SecureSharedPreferences(private val sbgKeyStore: ISBGKeyStore,
                              private val sharedPreferences: SharedPreferences)
    : ISecureSharedPreferences {
    /**
     * A missing preference becomes an empty string. Splitting it leaves no parts, so indexing part
     * 0 throws and null is returned. Bad base64, a wrong key or a failed tag check end the same
     * way.
     */
    override fun getSecureString(secureSharedPreferencesKey: String): String? {
        try {
            val sharedPreferencesString = getSharedPreferencesString(secureSharedPreferencesKey) ?: DEFAULT_STRING_VALUE
            val encryptedIV = decodeEncryptedIV(sharedPreferencesString)
            val encryptedData = decodeEncryptedData(sharedPreferencesString)
            val decryptedData = initialiseCipher(encryptedIV).doFinal(encryptedData)
            return String(decryptedData, 0, decryptedData.size, Charset.forName(DEFAULT_CHARSET))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Throws(Exception::class)
    private fun initialiseCipher(initialisationVector: ByteArray): Cipher {
        val cipher = Cipher.getInstance(AES_MODE)
        // The tag length is given in bits (128 bits, i.e. 16 bytes). It must match the length used
        // when the value was encrypted, or doFinal fails.
        cipher.init(Cipher.DECRYPT_MODE, sbgKeyStore.getKey(SBG_KEY_ALIAS), GCMParameterSpec(GCM_TAG_LENGTH, initialisationVector))
        return cipher
    }

    private fun base64Decode(text: String): ByteArray =
            Base64.decode(text, Base64.NO_WRAP)

    /**
     * Trailing empty parts are dropped, so a value ending in the delimiter keeps only one part and
     * decodeEncryptedData then throws. Parts after index 1 are ignored.
     */
    private fun decodeEncryptedIV(text: String): ByteArray =
            base64Decode(text.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])

    private fun decodeEncryptedData(text: String): ByteArray =
            base64Decode(text.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])

    private fun getSharedPreferencesString(key: String) : String? =
            sharedPreferences.getString(key, "")

    companion object {
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val DELIMITER = "]"
        private const val DEFAULT_CHARSET = "UTF-8"
        private const val DEFAULT_STRING_VALUE = ""
        private const val GCM_TAG_LENGTH = 128
        // This is the same alias string that SBGKeyStore creates its key under.
        private const val SBG_KEY_ALIAS = "skybettingandgaming"
    }
}
