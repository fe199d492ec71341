/*
 * Builds the chain that fetches app config for the banner router. A Retrofit client over the
 * injected call factory with Gson conversion yields AppConfigApi. That API, a local data source on
 * the AppConfigStore preferences and a DTO mapper together form a single repository. The use case
 * wraps that repository with the single-thread dispatcher, and the router singleton combines it
 * with the force-upgrade check, the app-background LiveData and connectivity state.
 */
package com.telretra.itv7.di.modules

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.telretra.itv7.BuildConfig
import com.telretra.itv7.data.banner.AppConfigApi
import com.telretra.itv7.data.banner.AppConfigDtoToResultMapper
import com.telretra.itv7.data.banner.AppConfigLocalDataSource
import com.telretra.itv7.data.banner.AppConfigRepository
import com.telretra.itv7.domain.appconfig.ForceUpgradeRequirement
import com.telretra.itv7.domain.appconfig.GetAppConfigUseCase
import com.telretra.itv7.helpers.ConnectivityManager
import com.telretra.itv7.ui.AppConfigBannerRouter
import com.telretra.itv7.ui.ForceUpdateAgent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppConfigModule {

    @Provides
    fun provideAppConfigServiceRetrofit(okHttpFactory: Call.Factory): Retrofit {
        // Not scoped, so each request builds a new Retrofit; its calls go through the injected
        // Call.Factory and share that factory's client settings.
        return Retrofit
            .Builder()
            .baseUrl("https://appconfig.services.example/")
            .callFactory(okHttpFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    fun providesAppConfigApi(retrofit: Retrofit): AppConfigApi = retrofit.create(AppConfigApi::class.java)

    @Provides
    fun provideAppConfigLocalDataSource(@AppConfigStore store: SharedPreferences) = AppConfigLocalDataSource(store)

    /**
     * Singleton, so everything injected with the repository shares one API instance, one local
     * data source and one mapper.
     */
    @Provides
    @Singleton
    fun provideAppConfigRepository(appConfigApi: AppConfigApi, localDataSource: AppConfigLocalDataSource) =
        AppConfigRepository(appConfigApi, localDataSource, AppConfigDtoToResultMapper())

    @Provides
    fun provideGetAppConfigUseCase(appRepository: AppConfigRepository, @SingleThreadDispatcher dispatcher: CoroutineDispatcher) =
        GetAppConfigUseCase(dispatcher, appRepository)

    /**
     * Compares the app config's minimum version with this build's version name.
     */
    @Provides
    fun provideForceUpgradeRequirement() = ForceUpgradeRequirement(BuildConfig.VERSION_NAME)

    @Provides
    fun provideForceUpdateAgent() = ForceUpdateAgent()

    /**
     * Singleton, so one router instance holds the background LiveData for the whole component.
     */
    @Provides
    @Singleton
    fun provideAppConfigBannerRouter(
        forceUpgradeRequirement: ForceUpgradeRequirement,
        getAppConfigUseCase: GetAppConfigUseCase,
        appBackgroundLiveData: MutableLiveData<Unit>,
        connectivityManager: ConnectivityManager
    ) = AppConfigBannerRouter(forceUpgradeRequirement, getAppConfigUseCase, appBackgroundLiveData, connectivityManager)
}
