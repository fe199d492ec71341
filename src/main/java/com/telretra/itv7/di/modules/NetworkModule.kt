/*
 * Builds connectivity monitoring and the HTTP stack; as an object, its providers need no module
 * instance. Two HTTP paths exist: a singleton Call.Factory from a provider that also receives
 * SplunkRum, and a plain OkHttpClient rebuilt per injection from its own fresh builder, so the two
 * never share one client instance.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import android.net.NetworkRequest
import com.telretra.itv7.data.ITV7OkHttpClientProvider
import com.telretra.itv7.data.ITV7OkHttpFactoryProvider
import com.telretra.itv7.helpers.ConnectivityManager
import com.splunk.rum.SplunkRum
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.OkHttpClient

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun providesConnectivityManager(connectivityManager: android.net.ConnectivityManager, builder: NetworkRequest.Builder): ConnectivityManager {
        return ConnectivityManager(connectivityManager, builder)
    }

    @Provides
    fun provideAndroidConnectivityManager(@ApplicationContext applicationContext: Context): android.net.ConnectivityManager {
        // The cast throws if the service lookup returns null.
        return applicationContext.getSystemService(android.net.ConnectivityManager::class.java) as android.net.ConnectivityManager
    }

    @Provides
    fun provideNetworkRequestBuilder(): NetworkRequest.Builder {
        return NetworkRequest.Builder()
    }

    @Provides
    fun provideOkHttpFactoryProvider(splunkRum: SplunkRum): ITV7OkHttpFactoryProvider {
        // Each provider gets a new OkHttpClient.Builder, so settings applied on one path do not
        // carry into the other.
        return ITV7OkHttpFactoryProvider(OkHttpClient.Builder(), splunkRum)
    }

    @Provides
    @Singleton
    fun provideOkHttpFactory(clientProvider: ITV7OkHttpFactoryProvider): Call.Factory =
            clientProvider.get()

    @Provides
    fun provideOkHttpClientProvider(): ITV7OkHttpClientProvider = ITV7OkHttpClientProvider(OkHttpClient.Builder())

    @Provides
    fun provideOkHttpClient(clientProvider: ITV7OkHttpClientProvider): OkHttpClient = clientProvider.get()
}
