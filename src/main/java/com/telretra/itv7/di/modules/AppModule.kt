/*
 * Installed in the singleton component as an object, so its providers need no module instance.
 * Settings are one shared instance over the ApplicationSettingsStore preferences. Both
 * configuration providers read the debuggable flag once, when they are built, and pass it on as a
 * boolean.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import com.telretra.itv7.application.ApplicationConfiguration
import com.telretra.itv7.application.ApplicationSettings
import com.telretra.itv7.application.AppsFlyerAppConfiguration
import com.telretra.itv7.application.PerfConsentVerifier
import com.telretra.itv7.application.StrictModeApplicationConfiguration
import com.telretra.itv7.utility.DebuggableVerifier
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApplicationSettings(@ApplicationSettingsStore sharedPreferences: SharedPreferences): ApplicationSettings =
        ApplicationSettings(sharedPreferences)

    @Provides
    fun provideDebuggable(): DebuggableVerifier = DebuggableVerifier()

    /**
     * Unscoped, so each injection reads the default locale at that moment; a later locale change
     * reaches only objects built afterwards.
     */
    @Provides
    fun provideLocale(): Locale = Locale.getDefault()

    @Provides
    fun provideStrictModeAppConfiguration(
        threadPolicyBuilder: StrictMode.ThreadPolicy.Builder,
        vmPolicyBuilder: StrictMode.VmPolicy.Builder,
        debuggable: DebuggableVerifier
    ): ApplicationConfiguration =
        StrictModeApplicationConfiguration(threadPolicyBuilder, vmPolicyBuilder, debuggable.isRequirementMet())

    /**
     * Takes the application context rather than an activity's, along with the performance consent
     * verifier.
     */
    @Provides
    fun provideAppsFlyerAppConfiguration(
        @ApplicationContext context: Context,
        perfConsentVerifier: PerfConsentVerifier,
        debuggable: DebuggableVerifier
    ): ApplicationConfiguration =
        AppsFlyerAppConfiguration(context, debuggable.isRequirementMet(), perfConsentVerifier, "YOUR_APPSFLYER_DEV_KEY")
}
