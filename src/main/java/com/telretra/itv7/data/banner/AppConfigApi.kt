/*
 * Retrofit service that fetches the app configuration document as an AppConfigDto.
 */
package com.telretra.itv7.data.banner

import retrofit2.http.GET

interface AppConfigApi {
    @GET("dist/app-config-android-3_1_0+.json")
    suspend fun getAppConfig(): AppConfigDto
}
