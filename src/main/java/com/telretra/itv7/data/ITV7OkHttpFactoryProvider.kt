/*
 * Builds an OkHttp client with the same 30-second timeouts and basic logging as the plain client
 * provider, but returns it wrapped as a Splunk RUM call factory.
 */
package com.telretra.itv7.data

import com.splunk.rum.SplunkRum
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class ITV7OkHttpFactoryProvider(private val builder: OkHttpClient.Builder, private val splunkRum: SplunkRum) {

    fun get(): Call.Factory {
        // Wrapping the built client lets Splunk RUM trace each call made through the returned
        // factory.
        return splunkRum.createRumOkHttpCallFactory(
            builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                })
                .build()
        )
    }
}
