/*
 * Supplies the AndroidX BiometricManager for the application context and the verifier that wraps
 * it. Only BiometricUtils is a singleton.
 */
package com.telretra.itv7.di.modules

import android.content.Context
import androidx.biometric.BiometricManager
import com.telretra.itv7.authentication.BiometricUtils
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * @see Module
 * @see InstallIn
 */
@Module
@InstallIn(SingletonComponent::class)
class BiometricModule {

    @Provides
    fun provideBiometricsOSRequirementVerifier(biometricManager: BiometricManager) =
        BiometricsOSRequirementVerifier(biometricManager)

    /**
     * Using the application context keeps the manager from holding a reference to an Activity.
     */
    @Provides
    fun provideBiometricManager(
        @ApplicationContext context: Context
    ): BiometricManager = BiometricManager.from(context)

    @Provides
    @Singleton
    fun provideBiometricUtils() = BiometricUtils()
}
