/*
 * Stands in for the device's AndroidKeyStore on the JVM as a JCA provider. An AES KeyGenerator
 * initialised with a parameter spec reads the spec's keystore alias by reflection, makes a 256-bit
 * key with SunJCE, and files it under that alias in one map shared by the whole process. The
 * KeyStore engine reads, lists and deletes entries in that same map. The provider has to be
 * registered, for example with Security.addProvider, before code asks for the "AndroidKeyStore"
 * type.
 */
package com.telretra.itv7.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's AndroidKeyStore for tests: AES keys made by KeyGenerator with a
 * KeyGenParameterSpec are kept in memory under the spec's alias.
 */
class FakeAndroidKeyStore : Provider(NAME, "1.0", "AndroidKeyStore for tests") {
    init {
        // The JCA builds each engine from its class name through a no-argument constructor, so
        // both engines are nested classes that take no arguments.
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // the device's store hands out secret key entries without a password
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * This is the time of the call, not when the key was made.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // A key that is not a SecretKey throws ClassCastException here.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * ConcurrentHashMap's key iterator does not throw if keys change while it is in use.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is persisted, so load(null) leaves every existing key in place.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Only the spec form of init sets this; otherwise it stays null, and a generated key is
         * returned without being stored.
         */
        private var alias: String? = null

        /**
         * The key size and the random source are ignored: every key is 256-bit.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec, loaded in Robolectric's sandbox
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // SunJCE is named so that this request does not come back to this provider's own AES
            // generator.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey()
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * The map is static, so keys outlive a single test in the same JVM unless they are
         * deleted.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()
    }
}
