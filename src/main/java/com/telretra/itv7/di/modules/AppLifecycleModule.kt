/*
 * Connects lifecycle observers to one activity-callbacks proxy. Each @IntoSet provider adds an
 * observer to the set the proxy receives, and the logger gets the shared background LiveData.
 */
package com.telretra.itv7.di.modules

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.telretra.itv7.application.ActivityLifecycleCallbacksProxy
import com.telretra.itv7.application.ApplicationLifecycleConsoleLogger
import com.telretra.itv7.application.ApplicationLifecycleObserver
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class AppLifecycleModule {

    /**
     * A singleton: the console logger posts to it and the banner router observes it.
     */
    @Provides
    @Singleton
    fun provideAppBackgroundLiveData(): MutableLiveData<Unit> = MutableLiveData()

    @Provides
    @IntoSet
    fun provideApplicationLifecycleConsoleLogger(mutableLiveData: MutableLiveData<Unit>): ApplicationLifecycleObserver =
        ApplicationLifecycleConsoleLogger(mutableLiveData)

    @Provides
    @Singleton
    fun provideActivityLifecycleCallbacksProxy(observers: Set<ApplicationLifecycleObserver>): Application.ActivityLifecycleCallbacks =
        ActivityLifecycleCallbacksProxy(observers)
}
