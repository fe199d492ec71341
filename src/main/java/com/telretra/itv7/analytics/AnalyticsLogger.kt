/*
 * Wraps Firebase Analytics so that user IDs, user properties and events all go to the shared
 * Firebase.analytics instance. Event parameters arrive as JSON text, and jsonToBundle turns them
 * into a Bundle. Properties are attached as default event parameters, so they are sent with later
 * events. setUserLoggedOut clears the user ID and resets the login-related parameters.
 */
package com.telretra.itv7.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.json.JSONException
import org.json.JSONObject

class AnalyticsLogger() {
    private var firebase: FirebaseAnalytics

    init {
        firebase = Firebase.analytics
    }

    fun setUserId(userId: String) {
        firebase.setUserId(userId)
    }

    fun setUserProperty(name: String, value: String) {
        firebase.setDefaultEventParameters(
            Bundle().apply { putString(name, value) })
    }

    fun logEvent(name: String, json: String) {
        firebase.logEvent(name, jsonToBundle(json))
    }

    /**
     * Null values clear user_id, account_id and reg_status, while login_status is set to
     * logged_out.
     */
    fun setUserLoggedOut() {
        firebase.setUserId(null)
        firebase.setDefaultEventParameters(Bundle().apply {
            putString("user_id", null)
            putString("account_id", null)
            putString("login_status", "logged_out")
            putString("reg_status", null)
        })
    }

    /**
     * Copies only String, Int and Double values. For example, {"a":"x","b":2,"c":1.5,"d":true}
     * yields a, b and c, while d is logged and dropped. Malformed JSON yields an empty Bundle, so
     * the event is still sent without parameters.
     */
    private fun jsonToBundle(json: String): Bundle {
        val bundle = Bundle()
        try {
            val obj = JSONObject(json)

            for (key in obj.keys()) {
                val value = obj.get(key)
                when (value) {
                    is String -> {
                        bundle.putString(key, value)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    else -> {
                        Log.d(
                            "AnalyticsLogger",
                            "Value for key $key not one of [String, Integer, Double]"
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            Log.d("AnalyticsLogger", "Failed to parse JSON, returning empty Bundle.", e)
            return Bundle()
        }

        return bundle
    }

    companion object {
        // Used to test firebase connection
        fun test() {
            Firebase.analytics.apply {
                setUserId("9911")

                logEvent("select_content", Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, "87465")
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "bob")
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
                })
            }
        }
    }
}
