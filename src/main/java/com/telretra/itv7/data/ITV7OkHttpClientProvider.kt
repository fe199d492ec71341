/*
 * Builds the app's OkHttp client with 30-second connect, write and read timeouts and basic HTTP
 * logging.
 */
package com.telretra.itv7.data

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class ITV7OkHttpClientProvider(private val builder: OkHttpClient.Builder) {

    fun get(): OkHttpClient = builder
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines, not headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        })
        .build()
}
