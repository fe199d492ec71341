// Stand-in for Splunk RUM for Android (com.splunk:splunk-otel-android), which no public registry
// serves: the builder of SplunkRum, keeping each setting it is given.
package com.splunk.rum;

import android.app.Application;

import io.opentelemetry.api.common.Attributes;

public final class SplunkRumBuilder {
    String applicationName;
    String deploymentEnvironment;
    String realm;
    String rumAccessToken;
    Attributes globalAttributes = Attributes.empty();

    public SplunkRumBuilder setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public SplunkRumBuilder setDeploymentEnvironment(String environment) {
        this.deploymentEnvironment = environment;
        return this;
    }

    public SplunkRumBuilder setRealm(String realm) {
        this.realm = realm;
        return this;
    }

    public SplunkRumBuilder setRumAccessToken(String rumAuthToken) {
        this.rumAccessToken = rumAuthToken;
        return this;
    }

    public SplunkRumBuilder setGlobalAttributes(Attributes attributes) {
        this.globalAttributes = attributes;
        return this;
    }

    /**
     * This stub builds even with settings left null, where Splunk's builder throws
     * IllegalStateException if the access token, application name or endpoint is missing.
     */
    public SplunkRum build(Application application) {
        return new SplunkRum(application, this);
    }
}
