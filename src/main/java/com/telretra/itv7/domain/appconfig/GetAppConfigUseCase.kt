package com.telretra.itv7.domain.appconfig

import com.telretra.itv7.data.banner.AppConfig
import com.telretra.itv7.data.banner.AppConfigRepository
import com.telretra.itv7.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Perform a call to repository and fetch global config object of the application.
 */
class GetAppConfigUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: AppConfigRepository
) : UseCase<AppConfig>(coroutineDispatcher) {
    /**
     * Every call goes to the repository; nothing is cached or caught here.
     */
    override suspend fun execute(): AppConfig = repository.getAppConfig()
}
