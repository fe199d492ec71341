package com.telretra.itv7.authentication

/**
 * The nullable return lets an implementation report an absent value without throwing.
 */
interface ISecureSharedPreferences {
	/**
	 * Given a secure key, restore a previously stored secured [SharedPreferences] value.
	 */
	fun getSecureString(secureSharedPreferencesKey: String): String?
}
