/*
 * Builds one shared Retrofit instance on first access; endpoint paths resolve against its base
 * URL, and request and response bodies are converted with Gson.
 */
package com.telretra.itv7.data.nss.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NSSApiClient {
    val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://push-subscription.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
