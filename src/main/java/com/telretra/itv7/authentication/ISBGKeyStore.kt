package com.telretra.itv7.authentication

import javax.crypto.SecretKey

/**
 * The return type is non-null, so an implementation cannot signal a missing alias by returning
 * null.
 */
interface ISBGKeyStore {

	/**
	 * Given a key alias, restore a previously stored key.
	 *
	 * @param keyAlias The key alias for the key to look up.
	 *
	 * @return The restored secret key.
	 */
	fun getKey(keyAlias: String) : SecretKey
}
