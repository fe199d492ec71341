/*
 * Holds the settings the SDK is started with: an app key and sender id fixed at construction, plus
 * mutable options with defaults for the service URL, sessions, metrics, logging, image caching and
 * the messaging service. A nested LocationConfiguration owns two further holders, one for location
 * sync and one for beacon scanning, each created once and handed out by reference, so callers
 * change nested settings by calling setters on the objects the getters return. Some setters clamp
 * their input to a lower bound while the rest store what they are given, and several getters
 * convert minutes or seconds to milliseconds in long arithmetic. Each toString call concatenates
 * every field, nesting the inner holders' own toString output.
 */
package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.location.LocationPreferences;
import com.ibm.mce.sdk.util.Logger;

import org.json.JSONArray;

/**
 * Only the constructor writes appKey and senderId, since neither has a setter, so they stay fixed
 * for the life of an instance while every other option can change after construction.
 */
public final class MceSdkConfiguration {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of IBM\n" +
                    "5725E28, 5725S01, 5725I03\n" +
                    "\u05b2\u00a9 Copyright IBM Corp. 2017, ${YEAR}.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * The setter stores any string, null included, without checking its form.
     */
    private String baseUrl = "https://sdk.ibm.xtify.com/3.0"; // The base URL of the SDK service
    /**
     * Stays null unless the constructor is given a non-null key; nothing here validates it.
     */
    private String appKey = null;
    private String senderId = null;
    private boolean invalidateExistingUser = false; // Set to true to invalidate an existing user
    private boolean autoReinitialize = true;

    private MessagingService messagingService = MessagingService.gcm; // GCM or FCM
    private boolean sessionsEnabled = true; // Enable or disable the generation of sessions; Set to false to disable the generation of sessions
    /**
     * Read in minutes; getSessionTimeoutInMillis turns the default 20 into 1,200,000 ms. The
     * setter has no lower bound, so zero or negative values are kept as given.
     */
    private int sessionTimeout = 20; // The amount of time (in minutes) to wait before ending the current open session
    /**
     * Read in minutes; the default 1 becomes 60,000 ms through getMetricTimeIntervalInMillis, and
     * the setter does not clamp it.
     */
    private int metricTimeInterval = 1; // The metric reporting interval (in minutes)
    private boolean groupNotificationsByAttribution = false; // Whether notifications are grouped by attribution

    private Logger.LogLevel logLevel = Logger.LogLevel.error; // Logging level of the SDK

    private boolean logFile = false; // Set to true to enable logging to a file on the device
    /**
     * Unlike logBufferSize, the iteration count and the iteration duration below are stored
     * unclamped, so zero or negative values pass through.
     */
    private int logIterations = 1; // Number of log file iterations
    private int logIterationDurationInHours = 0; // Duration in hours of a log file iteration
    /**
     * The setter keeps this at 1 or more, while the default is 10.
     */
    private int logBufferSize = 10; // Number of log entries to buffer

    private boolean useInMemoryImageCache = true; // Whether the SDK should use an in-memory cache for images
    private boolean useFileImageCache = true; // Whether the SDK should use a file cache for images
    /**
     * Neither capacity setter bounds its value, so zero or negative megabyte counts are stored as
     * given.
     */
    private int inMemoryImageCacheCapacityInMB = 20; // The capacity for the in-memory image cache in MB
    private int fileImageCacheCapacityInMB = 100; // The capacity for the file image cache in MB

    /**
     * Built eagerly and never replaced, since there is no setter, so getLocationConfiguration
     * never returns null and every change goes through the returned object.
     */
    private LocationConfiguration locationConfiguration = new LocationConfiguration();

    public MceSdkConfiguration(String appKey, String senderId) {
        this.appKey = appKey;
        this.senderId = senderId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getFileImageCacheCapacityInMB() {
        return fileImageCacheCapacityInMB;
    }

    public int getInMemoryImageCacheCapacityInMB() {
        return inMemoryImageCacheCapacityInMB;
    }

    public LocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public int getLogBufferSize() {
        return logBufferSize;
    }

    public int getLogIterationDurationInHours() {
        return logIterationDurationInHours;
    }

    public int getLogIterations() {
        return logIterations;
    }

    public Logger.LogLevel getLogLevel() {
        return logLevel;
    }

    public MessagingService getMessagingService() {
        return messagingService;
    }

    public int getMetricTimeInterval() {
        return metricTimeInterval;
    }

    /**
     * Because 60L is a long, the product is computed in long arithmetic rather than int. The
     * default 1 minute gives 1 * 60 * 1000 = 60,000 ms, and even Integer.MAX_VALUE minutes fits
     * without wrapping.
     */
    public long getMetricTimeIntervalInMillis() {
        return metricTimeInterval * 60L * 1000L;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Uses the same long arithmetic as the metric interval: 20 minutes gives 20 * 60 * 1000 =
     * 1,200,000 ms.
     */
    public long getSessionTimeoutInMillis() {
        return sessionTimeout * 60L * 1000L;
    }

    public boolean isAutoReinitialize() {
        return autoReinitialize;
    }

    public boolean isGroupNotificationsByAttribution() {
        return groupNotificationsByAttribution;
    }

    public boolean isInvalidateExistingUser() {
        return invalidateExistingUser;
    }

    public boolean isLogFile() {
        return logFile;
    }

    public boolean isSessionsEnabled() {
        return sessionsEnabled;
    }

    public boolean isUseFileImageCache() {
        return useFileImageCache;
    }

    public boolean isUseInMemoryImageCache() {
        return useInMemoryImageCache;
    }

    public void setAutoReinitialize(boolean autoReinitialize) {
        this.autoReinitialize = autoReinitialize;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFileImageCacheCapacityInMB(int fileImageCacheCapacityInMB) {
        this.fileImageCacheCapacityInMB = fileImageCacheCapacityInMB;
    }

    public void setGroupNotificationsByAttribution(boolean groupNotificationsByAttribution) {
        this.groupNotificationsByAttribution = groupNotificationsByAttribution;
    }

    public void setInMemoryImageCacheCapacityInMB(int inMemoryImageCacheCapacityInMB) {
        this.inMemoryImageCacheCapacityInMB = inMemoryImageCacheCapacityInMB;
    }

    public void setInvalidateExistingUser(boolean invalidateExistingUser) {
        this.invalidateExistingUser = invalidateExistingUser;
    }

    public void setLogBufferSize(int logBufferSize) {
        // Clamps to a minimum of one entry: 0 or -5 become 1, while 50 stays 50.
        this.logBufferSize = Math.max(1, logBufferSize);
    }

    public void setLogFile(boolean logFile) {
        this.logFile = logFile;
    }

    public void setLogIterationDurationInHours(int logIterationDurationInHours) {
        this.logIterationDurationInHours = logIterationDurationInHours;
    }

    public void setLogIterations(int logIterations) {
        this.logIterations = logIterations;
    }

    public void setLogLevel(Logger.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setMessagingService(MessagingService messagingService) {
        this.messagingService = messagingService;
    }

    /**
     * Has no lower bound, so 0 makes getMetricTimeIntervalInMillis return 0.
     */
    public void setMetricTimeInterval(int metricTimeInterval) {
        this.metricTimeInterval = metricTimeInterval;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setSessionsEnabled(boolean sessionsEnabled) {
        this.sessionsEnabled = sessionsEnabled;
    }

    public void setUseFileImageCache(boolean useFileImageCache) {
        this.useFileImageCache = useFileImageCache;
    }

    public void setUseInMemoryImageCache(boolean useInMemoryImageCache) {
        this.useInMemoryImageCache = useInMemoryImageCache;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and calls the nested
        // LocationConfiguration toString, which in turn prints both inner holders.
        return "MceSdkConfiguration{" +
                "baseUrl='" + baseUrl + '\'' +
                ", appKey='" + appKey + '\'' +
                ", senderId='" + senderId + '\'' +
                ", invalidateExistingUser=" + invalidateExistingUser +
                ", autoReinitialize=" + autoReinitialize +
                ", messagingService=" + messagingService +
                ", sessionsEnabled=" + sessionsEnabled +
                ", sessionTimeout=" + sessionTimeout +
                ", metricTimeInterval=" + metricTimeInterval +
                ", groupNotificationsByAttribution=" + groupNotificationsByAttribution +
                ", logLevel=" + logLevel +
                ", logFile=" + logFile +
                ", logIterations=" + logIterations +
                ", logIterationDurationInHours=" + logIterationDurationInHours +
                ", logBufferSize=" + logBufferSize +
                ", useInMemoryImageCache=" + useInMemoryImageCache +
                ", useFileImageCache=" + useFileImageCache +
                ", inMemoryImageCacheCapacityInMB=" + inMemoryImageCacheCapacityInMB +
                ", fileImageCacheCapacityInMB=" + fileImageCacheCapacityInMB +
                ", locationConfiguration=" + locationConfiguration +
                '}';
    }

    /**
     * Groups the sync and beacon holders. Each is created with its defaults when this object is
     * built and exposed only through getters, so the instances returned are the same ones every
     * time.
     */
    public static final class LocationConfiguration {

        private SyncConfiguration syncConfiguration = new SyncConfiguration();
        private IBeaconConfiguration iBeaconConfiguration = new IBeaconConfiguration();

        public IBeaconConfiguration getiBeaconConfiguration() {
            return iBeaconConfiguration;
        }

        public SyncConfiguration getSyncConfiguration() {
            return syncConfiguration;
        }

        @Override
        public String toString() {
            return "LocationConfiguration{" +
                    "syncConfiguration=" + syncConfiguration +
                    ", iBeaconConfiguration=" + iBeaconConfiguration +
                    '}';
        }

        /**
         * Beacon scan settings. Every duration and interval setter clamps to at least 1, while the
         * uuid setter stores any string or null unchanged.
         */
        public static final class IBeaconConfiguration {

            private String uuid = null; // A unique identifier of the beacon
            /**
             * The foreground pair defaults to 5 and 30, and the background pair below defaults to
             * 30 and 300; the code states no unit for either.
             */
            private int beaconForegroundScanDuration = 5; // The scan duration for foreground iBeacon scanning
            private int beaconForegroundScanInterval = 30; // The scan interval for foreground iBeacon scanning
            private int beaconBackgroundScanDuration = 30; // The scan duration for background iBeacon scanning
            private int beaconBackgroundScanInterval = 300; // The scan interval for background iBeacon scanning

            public int getBeaconBackgroundScanDuration() {
                return beaconBackgroundScanDuration;
            }

            public int getBeaconBackgroundScanInterval() {
                return beaconBackgroundScanInterval;
            }

            public int getBeaconForegroundScanDuration() {
                return beaconForegroundScanDuration;
            }

            public int getBeaconForegroundScanInterval() {
                return beaconForegroundScanInterval;
            }

            public String getUuid() {
                return uuid;
            }

            public void setBeaconBackgroundScanDuration(int beaconBackgroundScanDuration) {
                // A value of 0 or below is raised to 1, so the stored value stays positive after
                // any setter call; the other three timing setters do the same.
                this.beaconBackgroundScanDuration = Math.max(1, beaconBackgroundScanDuration);
            }

            public void setBeaconBackgroundScanInterval(int beaconBackgroundScanInterval) {
                this.beaconBackgroundScanInterval = Math.max(1, beaconBackgroundScanInterval);
            }

            public void setBeaconForegroundScanDuration(int beaconForegroundScanDuration) {
                this.beaconForegroundScanDuration = Math.max(1, beaconForegroundScanDuration);
            }

            public void setBeaconForegroundScanInterval(int beaconForegroundScanInterval) {
                this.beaconForegroundScanInterval = Math.max(1, beaconForegroundScanInterval);
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            @Override
            public String toString() {
                return "IBeaconConfiguration{" +
                        "uuid='" + uuid + '\'' +
                        ", beaconForegroundScanDuration=" + beaconForegroundScanDuration +
                        ", beaconForegroundScanInterval=" + beaconForegroundScanInterval +
                        ", beaconBackgroundScanDuration=" + beaconBackgroundScanDuration +
                        ", beaconBackgroundScanInterval=" + beaconBackgroundScanInterval +
                        '}';
            }
        }

        /**
         * Location sync settings with setter floors that differ per field: 300 for syncInterval,
         * 100 for syncRadius and 1 for the rest. The minimum and maximum location counts are
         * clamped independently, so nothing ties one to the other.
         */
        public static final class SyncConfiguration {

            private int syncInterval = 900; // Minimum number of seconds between location syncs
            private int syncRadius = 100000; // Sync radius (in meters)
            private int locationSearchRadius = 2000; // Location search radius (in meters)
            private int locationResponsiveness = 300; // Interval duration (in seconds) for location updates
            private int minLocationsForSearch = 1; // Minimum number of locations for a search
            private int maxLocationsForSearch = 10; // Maximum number of locations for a search
            /**
             * Starts as the same JSONArray reference held by
             * LocationPreferences.DEFAULT_PROVIDER_PREFERENCES, and the getter returns that
             * reference, so changes made to the returned array also show in the shared default.
             */
            private JSONArray providerPreferences = LocationPreferences.DEFAULT_PROVIDER_PREFERENCES;

            public int getLocationResponsiveness() {
                return locationResponsiveness;
            }

            /**
             * Seconds become milliseconds in long arithmetic: the default 300 gives 300,000 ms.
             */
            public long getLocationResponsivenessInMillis() {
                return locationResponsiveness * 1000L;
            }

            public int getLocationSearchRadius() {
                return locationSearchRadius;
            }

            public int getMaxLocationsForSearch() {
                return maxLocationsForSearch;
            }

            public int getMinLocationsForSearch() {
                return minLocationsForSearch;
            }

            public JSONArray getProviderPreferences() {
                return providerPreferences;
            }

            public int getSyncInterval() {
                return syncInterval;
            }

            /**
             * The default 900 seconds gives 900,000 ms.
             */
            public long getSyncIntervalInMillis() {
                return syncInterval * 1000L;
            }

            public int getSyncRadius() {
                return syncRadius;
            }

            public void setLocationResponsiveness(int locationResponsiveness) {
                // Values below 1 are raised to 1, and the search radius and count setters below
                // apply the same floor.
                this.locationResponsiveness = Math.max(1, locationResponsiveness);
            }

            public void setLocationSearchRadius(int locationSearchRadius) {
                this.locationSearchRadius = Math.max(1, locationSearchRadius);
            }

            public void setMaxLocationsForSearch(int maxLocationsForSearch) {
                this.maxLocationsForSearch = Math.max(1, maxLocationsForSearch);
            }

            public void setMinLocationsForSearch(int minLocationsForSearch) {
                this.minLocationsForSearch = Math.max(1, minLocationsForSearch);
            }

            public void setProviderPreferences(JSONArray providerPreferences) {
                // Stores the given array reference as is, null included, without copying it.
                this.providerPreferences = providerPreferences;
            }

            public void setSyncInterval(int syncInterval) {
                // Enforces a floor of 300 seconds: a request for 120 stores 300, while 900 is kept
                // as 900.
                this.syncInterval = Math.max(300, syncInterval);
            }

            public void setSyncRadius(int syncRadius) {
                // Enforces a floor of 100 meters: 50 becomes 100, while the default 100000 passes
                // unchanged.
                this.syncRadius = Math.max(100, syncRadius);
            }

            @Override
            public String toString() {
                return "SyncConfiguration{" +
                        "syncInterval=" + syncInterval +
                        ", syncRadius=" + syncRadius +
                        ", locationSearchRadius=" + locationSearchRadius +
                        ", locationResponsiveness=" + locationResponsiveness +
                        ", minLocationsForSearch=" + minLocationsForSearch +
                        ", maxLocationsForSearch=" + maxLocationsForSearch +
                        ", providerPreferences=" + providerPreferences +
                        '}';
            }
        }
    }

    /**
     * The constants are lower-case, so toString of the outer configuration prints them as gcm or
     * fcm.
     */
    public enum MessagingService {
        gcm, fcm
    }
}
