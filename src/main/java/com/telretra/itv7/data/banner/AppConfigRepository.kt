/*
 * Loads the app configuration network-first. A successful fetch is cached locally and then mapped,
 * while any failure falls back to the cached copy. Only when no readable cache exists is the
 * original exception rethrown.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.helpers.Mapper
import com.telretra.itv7.utility.ITV7Logger
import kotlin.coroutines.cancellation.CancellationException

class AppConfigRepository(
    private val appConfigApi: AppConfigApi,
    private val localDataSource: AppConfigLocalDataSource,
    private val mapper: Mapper<AppConfigDto, AppConfig>,
) {
    suspend fun getAppConfig(): AppConfig =
        try {
            val appConfigDto: AppConfigDto = appConfigApi.getAppConfig()

            ITV7Logger.i(
                LOG_TAG,
                "[banner-config] Emitting remote banner-config with hash $appConfigDto",
            )

            localDataSource.setAppConfig(appConfigDto)

            mapper.map(appConfigDto)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure in mapping the remote result also lands here and is answered from the
            // cache.
            val appConfigDto: AppConfigDto? = localDataSource.getAppConfig()

            if (appConfigDto == null) {
                throw e
            } else {
                ITV7Logger.i(
                    LOG_TAG,
                    "[banner-config] Emitting cached banner-config with hash $appConfigDto",
                )

                mapper.map(appConfigDto)
            }
        }

    companion object {
        private const val LOG_TAG = "AppConfigRepository"
    }
}
