// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core), which no public
// registry serves: the take-off options, kept as given by the builder.
package com.urbanairship;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AirshipConfigOptions {
    public final String appKey;
    public final String appSecret;
    public final String site;
    public final int notificationAccentColor;
    public final int notificationIcon;
    public final String notificationChannel;
    public final List<String> urlAllowList;

    private AirshipConfigOptions(Builder builder) {
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.site = builder.site;
        this.notificationAccentColor = builder.notificationAccentColor;
        this.notificationIcon = builder.notificationIcon;
        this.notificationChannel = builder.notificationChannel;
        this.urlAllowList = builder.urlAllowList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private String appSecret;
        /**
         * The site stays null unless it is set, where Airship's builder defaults to the US site.
         */
        private String site;
        private int notificationAccentColor;
        private int notificationIcon;
        private String notificationChannel;
        private List<String> urlAllowList = Collections.emptyList();

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setNotificationAccentColor(int notificationAccentColor) {
            this.notificationAccentColor = notificationAccentColor;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationChannel(String channel) {
            this.notificationChannel = channel;
            return this;
        }

        public Builder setUrlAllowList(String[] urlAllowList) {
            this.urlAllowList = Arrays.asList(urlAllowList);
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
