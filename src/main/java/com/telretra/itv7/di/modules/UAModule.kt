/*
 * Dagger module binding ParameterizedApplicationConfiguration<TokenResponse> to
 * UAUserIdAppConfiguration. It has no scope, so each injection gets a new instance.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.application.ParameterizedApplicationConfiguration
import com.telretra.itv7.application.UAUserIdAppConfiguration
import com.telretra.itv7.data.auth.TokenResponse
import dagger.Module
import dagger.Provides

@Module
class UAModule {

    @Provides
    fun provideUaConfig() : ParameterizedApplicationConfiguration<TokenResponse> {
        return UAUserIdAppConfiguration()
    }
}
