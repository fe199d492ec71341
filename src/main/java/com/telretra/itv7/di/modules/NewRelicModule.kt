/*
 * Dagger module that adds New Relic startup to the multibound set of ApplicationConfiguration,
 * built from the application context and the consent and debuggable verifiers.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import com.telretra.itv7.application.ApplicationConfiguration
import com.telretra.itv7.application.FunctionalityConsentVerifier
import com.telretra.itv7.application.NewRelicApplicationConfiguration
import com.telretra.itv7.utility.DebuggableVerifier
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

@Module
class NewRelicModule {

    @Provides
    @IntoSet
    fun  provideNewRelicConfiguration(
        @ApplicationContext context: Context,
        functionalityConsentVerifier: FunctionalityConsentVerifier,
        debuggableVerifier: DebuggableVerifier) : ApplicationConfiguration {
        // The token is a fixed non-empty literal, so whether the agent starts here depends only on
        // the consent check.
        return NewRelicApplicationConfiguration("YOUR_NEW_RELIC_APP_TOKEN", context, functionalityConsentVerifier, debuggableVerifier)
    }
}
