/*
 * Encrypts a string with a named AES key from the Android keystore and decrypts it again, creating
 * the key the first time that name is used. Both getEncoded and getDecoded look the key up through
 * getOrCreateSecretKey and build a GCM cipher through getCipher. The IV chosen during encryption
 * travels in the CiphertextWrapper and must be passed back unchanged, with the same key name, for
 * decryption to succeed.
 */
package com.telretra.itv7.authentication

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.telretra.itv7.utility.OpenForTesting
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

// Encrypts and decrypts strings with AES/GCM keys held in the Android keystore
@OpenForTesting
class KeystoreUtils {
    /**
     * The cipher is initialised without an IV, so the keystore provider chooses one. It is read
     * back from cipher.iv and stored next to the ciphertext.
     */
    fun getEncoded(toEncode: String, secretKey: String): CiphertextWrapper {
        val cipher = getCipher(getOrCreateSecretKey(secretKey))
        val ciphertext = cipher.doFinal(toEncode.toByteArray(charset))
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    /**
     * If the key name is unknown, a new key is generated here and the GCM tag check then fails.
     * That failure, or a bad IV or altered ciphertext, is caught and returned as an empty string,
     * the same result as an empty plaintext.
     */
    fun getDecoded(wrapper: CiphertextWrapper, secretKey: String): String {
        return try {
            String(getCipher(getOrCreateSecretKey(secretKey), wrapper.initializationVector)
                    .doFinal(wrapper.ciphertext), charset)
        } catch (e: Exception) {
            print(e.localizedMessage)
            ""
        }
    }

    /**
     * A non-null IV selects decrypt mode with a 128-bit tag, and null selects encrypt mode.
     */
    private fun getCipher(secretKey: SecretKey, initializationVector: ByteArray? = null): Cipher {
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        val cipher = Cipher.getInstance(transformation)

        // For decryption
        initializationVector?.let {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, it))
        } ?:
        // For encryption
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        return cipher
    }

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        // load(null) must run before the keystore can be queried.
        val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        // Try to retrieve an existing key
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // Otherwise try to create a new key
        val paramsBuilder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        // A new key is made only when no entry exists under keyName. It is 128-bit, GCM, without
        // padding, and usable for both encryption and decryption.
        paramsBuilder.apply {
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setKeySize(KEY_SIZE)
            setUserAuthenticationValidityDurationSeconds(300)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEYSTORE
        )
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private val charset = Charset.forName("UTF-8")
        private const val KEY_SIZE = 128
    }
}
