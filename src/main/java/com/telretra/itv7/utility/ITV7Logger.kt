/*
 * Passes each debug, info, warning and error message with its tag straight to the matching
 * android.util.Log level; warnings and errors may also carry a throwable.
 */
package com.telretra.itv7.utility

import android.util.Log

/**
 * The app's log front, over android.util.Log.
 */
object ITV7Logger {

    fun d(tag: String?, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String?, message: String) {
        Log.i(tag, message)
    }

    fun w(tag: String?, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun e(tag: String?, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
