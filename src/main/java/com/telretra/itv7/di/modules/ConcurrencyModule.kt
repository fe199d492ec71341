/*
 * Supplies StrictMode policy builders and a coroutine dispatcher backed by one worker thread; none
 * of these bindings is scoped, so each injection gets a fresh object.
 */
package com.telretra.itv7.di.modules

import android.os.StrictMode
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

@Module
class ConcurrencyModule {

    @Provides
    fun provideStrictModeThreadPolicyBuilder(): StrictMode.ThreadPolicy.Builder {
        return StrictMode.ThreadPolicy.Builder()
    }

    @Provides
    fun provideStrictModeVmPolicyBuilder(): StrictMode.VmPolicy.Builder {
        return StrictMode.VmPolicy.Builder()
    }

    @SingleThreadDispatcher
    @Provides
    fun provideSingleThreadDispatcher(): CoroutineDispatcher {
        // Tasks on this dispatcher run one at a time in submission order, and each injection
        // creates its own executor thread.
        return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

}
