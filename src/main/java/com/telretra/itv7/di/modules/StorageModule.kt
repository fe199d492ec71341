/*
 * Supplies Dagger with four private SharedPreferences files and a secure-preferences wrapper. Each
 * file is bound under its own qualifier, because all four share the SharedPreferences type and the
 * qualifier is what picks the right file at an injection point. The wrapper is handed the very
 * file that the @LegacyStore binding opens, together with the key store. File names come from the
 * companion object, so renaming one points the app at a different, initially empty file.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import android.content.SharedPreferences

import com.telretra.itv7.authentication.ISBGKeyStore
import com.telretra.itv7.authentication.ISecureSharedPreferences
import com.telretra.itv7.authentication.SecureSharedPreferences
import com.telretra.itv7.utility.OpenForTesting

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@OpenForTesting
class StorageModule {

    /**
     * None of these methods is scoped, so Dagger calls them again for each injection. Android
     * still returns one shared SharedPreferences instance per file name within the process.
     */
    @Provides
    fun provideSecureSharedPreferences(@LegacyStore sharedPreferences: SharedPreferences,
                                       sbgStore: ISBGKeyStore): ISecureSharedPreferences = SecureSharedPreferences(sbgStore, sharedPreferences)

    @Provides
    @ApplicationSettingsStore
    fun provideApplicationSettingsStore(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(APPLICATION_SETTINGS, Context.MODE_PRIVATE)

    @Provides
    @UserStore
    fun provideUserStore(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(USER_STORE_NAME, Context.MODE_PRIVATE)

    @Provides
    @LegacyStore
    fun provideLegacyStore(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(LEGACY_STORE_NAME, Context.MODE_PRIVATE)

    @Provides
    @AppConfigStore
    fun provideAppConfigStore(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE)

    companion object {
        private const val APPLICATION_SETTINGS = "applicationSettings"

        private const val USER_STORE_NAME = "user.itv7"

        private const val LEGACY_STORE_NAME = "AppDefaultsSharedPreferences"

        private const val APP_CONFIG = "AppConfigSharedPreferences"
    }
}
