package com.telretra.itv7.helpers

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.nio.charset.StandardCharsets

class JwtWorker(private val token: String) {
    data class JwtPayload(@SerializedName("sub") val sub: String?)

    /**
     * Parsed on first use, so a malformed token fails at the first getPayload call, not at
     * construction.
     */
    private val userObject: JsonObject by lazy {
        JsonParser.parseString(
            token.split(".")[1]
                .let { String(Base64.decode(it, Base64.URL_SAFE), StandardCharsets.UTF_8) }
        ).asJsonObject
    }

    /**
     * Only "sub" is mapped, and it may be null.
     */
    fun getPayload(): JwtPayload =
        gson.fromJson(userObject, JwtPayload::class.java)

    companion object {
        private val gson = Gson()
    }
}
