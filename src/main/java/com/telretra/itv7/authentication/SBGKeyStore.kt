/*
 * Keeps an AES/GCM key under a fixed alias in the Android keystore and hands out stored secret
 * keys by alias. Constructing an instance loads the keystore and generates the key if the alias is
 * absent. Setup failures are only printed, so construction does not throw, and a later getKey call
 * fails instead.
 */
package com.telretra.itv7.authentication

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class SBGKeyStore : ISBGKeyStore {
    /**
     * Must stay declared above the init block, because Kotlin runs property initialisers and init
     * blocks in textual order.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Throws(Exception::class)
    override fun getKey(keyAlias: String): SecretKey {
        // This throws if the alias has no entry or holds an entry that is not a secret key. The
        // @Throws annotation passes that on to callers.
        return (keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry).secretKey
    }

    init {
        try {
            keyStore.load(null)
            // A secret key entry is not a certificate entry, so this branch runs on each
            // construction. The containsAlias check inside keeps an existing key from being
            // replaced.
            if(!keyStore.isCertificateEntry(SBG_KEYSTORE_KEY)) {
                // If the key entry is not present, generate one
                setKeyPostAndroidM()
            }
        } catch (e: Exception) {
            print(e.localizedMessage)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    // If the alias does not already exist, generate a new AES key in the Android keystore
    @Throws(KeyStoreException::class)
    private fun setKeyPostAndroidM() {
        if (!keyStore.containsAlias(SBG_KEYSTORE_KEY)) {
            try {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
                // With randomized encryption not required, encryption with this key may use an IV
                // supplied by the caller.
                keyGenerator.init(
                        KeyGenParameterSpec.Builder(SBG_KEYSTORE_KEY, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setRandomizedEncryptionRequired(false)
                                .build()
                )
                keyGenerator.generateKey()
            } catch (e: Exception) {
                print(e.localizedMessage)
            }
        }
    }

    companion object {
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val SBG_KEYSTORE_KEY = "skybettingandgaming"
    }
}
