// Stand-in for Splunk RUM for Android (com.splunk:splunk-otel-android), which no public registry
// serves. A monitoring service with no server here: it keeps the settings it is built with and
// hands HTTP calls to the client unchanged (no spans are recorded or sent).
package com.splunk.rum;

import android.app.Application;

import io.opentelemetry.api.common.Attributes;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class SplunkRum {
    private final Application application;
    private final String applicationName;
    private final String deploymentEnvironment;
    private final String realm;
    private final String rumAccessToken;
    private final Attributes globalAttributes;

    SplunkRum(Application application, SplunkRumBuilder builder) {
        this.application = application;
        this.applicationName = builder.applicationName;
        this.deploymentEnvironment = builder.deploymentEnvironment;
        this.realm = builder.realm;
        this.rumAccessToken = builder.rumAccessToken;
        this.globalAttributes = builder.globalAttributes;
    }

    public static SplunkRumBuilder builder() {
        return new SplunkRumBuilder();
    }

    public Call.Factory createRumOkHttpCallFactory(OkHttpClient client) {
        return client;
    }
}
