// Stand-in for Splunk RUM for Android (com.splunk:splunk-otel-android), which no public registry
// serves: the attribute keys the app names, as OpenTelemetry keys.
package com.splunk.rum;

import io.opentelemetry.api.common.AttributeKey;

public final class StandardAttributes {
    public static final AttributeKey<String> APP_VERSION = AttributeKey.stringKey("app.version");

    private StandardAttributes() {
    }
}
