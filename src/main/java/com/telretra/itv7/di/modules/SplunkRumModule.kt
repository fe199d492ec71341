/*
 * Builds one Splunk RUM instance for the process from the Application, with name, environment,
 * realm, access token and app version attribute all fixed as literals, so changing any of them
 * requires editing this builder.
 */
package com.telretra.itv7.di.modules

import android.app.Application
import com.splunk.rum.SplunkRum
import com.splunk.rum.StandardAttributes
import dagger.Module
import dagger.Provides
import io.opentelemetry.api.common.Attributes
import javax.inject.Singleton

@Module
class SplunkRumModule {
    @Provides
    @Singleton
    fun provideSplunkRum(application: Application): SplunkRum {

        return SplunkRum.builder()
                .setApplicationName("ITV7")
                .setDeploymentEnvironment("prodBuild")
                .setRealm("eu0")
                .setRumAccessToken("YOUR_RUM_ACCESS_TOKEN")
                .setGlobalAttributes(Attributes.builder()
                        .put(StandardAttributes.APP_VERSION, "6.1.0").build())
                .build(application)
    }
}
