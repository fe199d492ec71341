/*
 * Exposes the Firebase Crashlytics, Performance and Analytics entry points and turns each into an
 * ApplicationConfiguration contributed to a multibound set. Each configuration receives its
 * Firebase instance, a consent verifier and a Boolean computed from DebuggableVerifier at the
 * moment the configuration is provided. Code that injects Set<ApplicationConfiguration> receives
 * all three entries together, in no guaranteed order, and decides when to apply them.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import com.telretra.itv7.application.ApplicationConfiguration
import com.telretra.itv7.application.FirebaseAnalyticsApplicationConfiguration
import com.telretra.itv7.application.FirebaseCrashlyticsApplicationConfiguration
import com.telretra.itv7.application.FirebasePerformanceApplicationConfiguration
import com.telretra.itv7.application.FunctionalityConsentVerifier
import com.telretra.itv7.application.PerfConsentVerifier
import com.telretra.itv7.utility.DebuggableVerifier
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.performance
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

@Module
class FirebaseModule {

    /**
     * The three getters return Firebase's process-wide default instances, so leaving them unscoped
     * does not create extra clients.
     */
    @Provides
    fun provideFirebaseCrashlyticsInstance(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    @Provides
    fun provideFirebasePerformanceInstance(): FirebasePerformance {
        return Firebase.performance
    }

    @Provides
    fun provideFirebaseCAnalyticsInstance(@ApplicationContext context: Context): FirebaseAnalytics {
        // Uses the application context from Hilt, which lives as long as the process rather than
        // any single Activity.
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @IntoSet
    fun provideFirebaseCrashlyticsApplicationConfiguration(
            firebaseCrashlytics: FirebaseCrashlytics,
            functionalityConsentVerifier: FunctionalityConsentVerifier,
            debuggableVerifier: DebuggableVerifier
    ): ApplicationConfiguration {
        // isRequirementMet() is read once here and passed as a fixed Boolean, so a later change in
        // its answer is not seen by this configuration.
        return FirebaseCrashlyticsApplicationConfiguration(firebaseCrashlytics, debuggableVerifier.isRequirementMet(), functionalityConsentVerifier)
    }

    @Provides
    @IntoSet
    fun provideFirebasePerformanceApplicationConfiguration(
            perfConsentVerifier: PerfConsentVerifier,
            firebasePerformance: FirebasePerformance,
            debuggableVerifier: DebuggableVerifier
    ): ApplicationConfiguration {
        return FirebasePerformanceApplicationConfiguration(firebasePerformance, debuggableVerifier.isRequirementMet(), perfConsentVerifier)
    }

    @Provides
    @IntoSet
    fun provideFirebaseAnalyticsConfiguration(
            perfConsentVerifier: PerfConsentVerifier,
            firebaseAnalytics: FirebaseAnalytics,
            debuggableVerifier: DebuggableVerifier
    ): ApplicationConfiguration {
        return FirebaseAnalyticsApplicationConfiguration(firebaseAnalytics, debuggableVerifier.isRequirementMet(), perfConsentVerifier)
    }
}
