package com.telretra.itv7.authentication

/**
 * Data class to represent ciphertext and initialization vector bytes of an
 * encrypted object.
 *
 * @property ciphertext The ciphertext payload bytes
 * @property initializationVector The initialization vector bytes
 */
data class CiphertextWrapper(
	val ciphertext: ByteArray,
	val initializationVector: ByteArray
) {
	// Arrays are compared by content rather than by reference.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as CiphertextWrapper

		if (!ciphertext.contentEquals(other.ciphertext)) return false
		if (!initializationVector.contentEquals(other.initializationVector)) return false

		return true
	}

	/**
	 * Hashes array contents to stay consistent with equals. The factor 31 combines both arrays, so
	 * swapping ciphertext and IV usually changes the hash.
	 */
	override fun hashCode(): Int {
		var result = ciphertext.contentHashCode()
		result = 31 * result + initializationVector.contentHashCode()
		return result
	}
}
