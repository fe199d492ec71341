/*
 * Provides singleton keystore helpers; the class and its methods are open, with @OpenForTesting,
 * so a test module can subclass it and override either provider to return a substitute.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.authentication.ISBGKeyStore
import com.telretra.itv7.authentication.KeystoreUtils
import com.telretra.itv7.authentication.SBGKeyStore
import com.telretra.itv7.utility.OpenForTesting
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@OpenForTesting
@Module
open class KeystoreModule {

    @Provides
    @Singleton
    open fun provideKeystoreUtils(): KeystoreUtils {
        return KeystoreUtils()
    }

    @Provides
    @Singleton
    open fun provideSBGKeyStore(): ISBGKeyStore {
        return SBGKeyStore()
    }
}
