/*
 * Wraps the Android CookieManager to wipe cookies, restore or inject individual cookies, and save
 * chosen cookies into SharedPreferences so they can be replayed later. persistCookies filters a
 * URL's live cookie header down to the wanted names and stores it under a per-URL preference key.
 * injectCookiesFromPersistentStore reads that string back, parses it into name/value pairs and
 * sends each through injectCookie. Each method that changes cookies ends with flush.
 */
package com.telretra.itv7.helpers

import android.content.SharedPreferences
import android.net.Uri
import android.webkit.CookieManager

/**
 * Utility for cookie [cookieManager] management.
 */
class CookieHelper(private val cookieManager: CookieManager, private val userStore: SharedPreferences) {

    /**
     * Removes all cookies, then re-adds each of the cookies that were set for [url].
     */
    fun clearAllCookiesExceptUrl(url: String) {
        // Read before wiping, because after removeAllCookies there would be nothing left to
        // restore.
        val existingCookies = cookieManager.getCookie(url)

        cookieManager.removeAllCookies(null)

        existingCookies?.let {
            // getCookie returns a header such as "a=1; b=2", so splitting on "; " gives one
            // name=value pair per setCookie call.
            it.split("; ").forEach { cookie ->
                cookieManager.setCookie(url, cookie)
            }
        }

        cookieManager.flush()
    }

    fun clearAll() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    fun injectCookie(url: String, key: String, value: String) {
        // A URL with no host injects nothing.
        val domain = Uri.parse(url).host ?: return
        val subdomainWildcardDomain = ".${domain.substringAfter(".")}"

        cookieManager.setCookie(
            "https://${subdomainWildcardDomain.substringAfter(".")}",
            "$key=$value; Path=/; Domain=$subdomainWildcardDomain; Secure"
        )
        cookieManager.flush()
    }

    /**
     * The prefix gives each URL's saved cookies their own preference entry.
     */
    private fun storeKey(url: String) = "itv_cookie_store_key_prefix_$url"

    /**
     * Persist a list of cookies for a given url in the user store
     */
    fun persistCookies(domainUrl: String, matchingKeys: List<String>) {
        // If there are no cookies, or filtering fails, nothing is written and any earlier stored
        // value is kept.
        cookieManager.getCookie(domainUrl)?.let { rawCookies ->
            reduceCookiesToMatching(rawCookies, matchingKeys)?.let {
                userStore.edit().putString(storeKey(domainUrl), it).apply()
            }
        }
    }

    /**
     * Recover persisted cookies from store and inject into memory
     */
    fun injectCookiesFromPersistentStore(domainUrl: String) {
        val key = storeKey(domainUrl)

        // An empty parse becomes null so nothing runs; distinctBy keeps only the first cookie with
        // each name.
        userStore.getString(key, null)
            ?.let { convertCookieStringToList(it).ifEmpty { null } }
            ?.distinctBy { it.key }
            ?.forEach { injectCookie(domainUrl, it.key, it.value) }
    }

    companion object {
        private const val cookieSeparator = ";"

        /**
         * Example: "a=1; b=2; c" with keys [a] splits into "a=1", " b=2" and " c", drops " c" for
         * lacking "=", keeps "a=1" and returns "a=1".
         */
        fun reduceCookiesToMatching(cookies: String, matchingKeys: List<String>): String? =
            try {
                cookies
                    .split(Companion.cookieSeparator)
                    .filter { it.contains("=") }
                    .filter { matchingKeys.contains(it.split("=")[0].trim()) }
                    .joinToString(Companion.cookieSeparator)
                    .trim()
            } catch (exception: Exception) {
                null
            }

        /**
         * Spaces are removed everywhere, even inside values, and any entry without "=" makes the
         * destructuring throw, so the whole result becomes an empty list.
         */
        fun convertCookieStringToList(cookies: String): List<Cookie> =
            try {
                cookies
                    .replace(" ", "")
                    .split(Companion.cookieSeparator)
                    .map { it.split("=", limit = 2) }
                    .map { (key, value) -> Cookie(key, value) }
            } catch (exception: Exception) {
                emptyList()
            }

    }
}
