/*
 * Creates the NSSApi implementation from NSSApiClient's shared Retrofit on first access, then
 * reuses it.
 */
package com.telretra.itv7.data.nss.api

import com.telretra.itv7.data.nss.model.NSSApi

object NSSApiService {
    val api: NSSApi by lazy {
        NSSApiClient.retrofit.create(NSSApi::class.java)
    }
}
