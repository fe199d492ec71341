/*
 * Holds one cookie's key and value; equality compares both fields.
 */
package com.telretra.itv7.helpers

data class Cookie(val key: String, val value: String)
