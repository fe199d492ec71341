/*
 * Starts the SDK when the application is created and tracks which activity is in the foreground.
 * onCreate calls init, which registers activity lifecycle callbacks and then calls reinit. If no
 * configuration was passed in, reinit loads one from the MceConfig.json asset, falling back to the
 * manifest metadata. It then either reports that a reinitialize is needed (SDK stopped and auto
 * reinitialize off) or applies the configuration to stored preferences, starts registration and
 * loads notification action plugins. The lifecycle callbacks share the static foreground class to
 * switch the Bluetooth scanner between foreground and background mode, drive session resume and
 * pause, and check services at most once a minute; restart and reinitialize later rerun reinit
 * with the stored configuration and callbacks.
 */
package com.ibm.mce.sdk.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.c.a.a.i.g;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.api.notification.MceNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationActionRegistry;
import com.ibm.mce.sdk.beacons.IBeaconsPreferences;
import com.ibm.mce.sdk.beacons.MceBluetoothScanner;
import com.ibm.mce.sdk.location.LocationManager;
import com.ibm.mce.sdk.location.LocationPreferences;
import com.ibm.mce.sdk.location.LocationRetrieveService;
import com.ibm.mce.sdk.plugin.Plugin;
import com.ibm.mce.sdk.plugin.PluginRegistry;
import com.ibm.mce.sdk.registration.PhoneHomeManager;
import com.ibm.mce.sdk.registration.RegistrationClientImpl;
import com.ibm.mce.sdk.registration.RegistrationIntentService;
import com.ibm.mce.sdk.util.AssetsUtil;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.AlarmScheduler;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application class that initializes the MCE SDK on creation. The configuration is read from the
 * MceConfig.json asset, or from the application metadata if that file cannot be loaded, and
 * notification action plugins are loaded from the mce/plugins assets folder.
 */
public class MceApplication extends Application implements SdkInitLifecycleCallbacks {

    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright IBM Corp. 2016, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final String TAG = "MceApplication";
    /**
     * Asset folder listed by loadPlugins. Each file inside it is read as one JSON plugin
     * description.
     */
    private static final String PLUGINS_PATH = "mce/plugins";

    /**
     * Shared by every lifecycle callback. Set on each resume and cleared only when the activity
     * that pauses, stops or is destroyed has the same class. Null means no activity is recorded in
     * the foreground. The comparison is by class, so two instances of the same activity class
     * cannot be told apart.
     */
    private static Class currentForegroundActivity = null;
    /**
     * Holds the instance registered by the latest init call. Each init creates and registers a new
     * instance, so calling init twice leaves two sets of callbacks registered.
     */
    private static MceActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Configuration last passed through reinit, stored even when the start is skipped, so restart
     * can reuse it.
     */
    private static MceSdkConfiguration mceSdkConfiguration;

    /**
     * True only while restart runs reinit. It lets reinit start the SDK even when the SDK is
     * stopped and auto reinitialize is off. It also stops reinitialize from starting a second
     * restart in the meantime.
     */
    private static boolean restart = false;
    /**
     * Callbacks from the latest reinit, reused by restart so the same hooks are notified again.
     */
    private static SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks;

    /**
     * Returns the class of the most recently resumed activity if it has not been paused, stopped
     * or destroyed since. If there is no such activity, null is returned.
     *
     * @return The class of the current foreground activity, or null.
     */
    public static Class getCurrentForegroundActivity() {
        return currentForegroundActivity;
    }

    /**
     * Returns a new instance on every call and caches nothing.
     */
    private static MceActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new MceActivityLifecycleCallbacks();
    }

    /**
     * This is lifecycle callback class used to automate start and stop sessions for each and every activity
     *
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static class MceActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The foreground class is cleared whatever the stopped flag says; only the scanner
            // switch depends on the flag.
            boolean sdkStopped = RegistrationClientImpl.isSdkStopped(activity.getApplicationContext());

            // Clears the field only if this activity is the one recorded. Example: A pauses, B
            // resumes and records B, then A stops or is destroyed; A differs from B, so B stays
            // recorded and the scanner stays in foreground mode.
            if (activity.getClass().equals(currentForegroundActivity)) {
                currentForegroundActivity = null;
            }

            // Moves the scanner to background mode only when no activity is recorded in the
            // foreground.
            if (!sdkStopped && currentForegroundActivity == null) {
                MceBluetoothScanner.setForeground(false);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pause is the only callback that can end a session. Stop and destroy only touch the
            // foreground class and the scanner.
            boolean sdkStopped = RegistrationClientImpl.isSdkStopped(activity.getApplicationContext());

            if (activity.getClass().equals(currentForegroundActivity)) {
                currentForegroundActivity = null;
            }

            // Reached after the paused activity cleared itself, or when nothing was recorded.
            // Session pause and scanner background mode then happen together.
            if (!sdkStopped && currentForegroundActivity == null) {
                MceBluetoothScanner.setForeground(false);

                // Per-activity opt-out read from that activity's manifest metadata. It defaults to
                // true, so sessions are handled unless the activity sets mceSessionEnabled to
                // false.
                if (isSessionEnabled(activity)) {
                    MceSdk.handleOnPause(activity.getApplicationContext());
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Same rule as destroy: clear the class if it matches, then drop the scanner to
            // background mode if nothing is in the foreground.
            boolean sdkStopped = RegistrationClientImpl.isSdkStopped(activity.getApplicationContext());

            if (activity.getClass().equals(currentForegroundActivity)) {
                currentForegroundActivity = null;
            }

            if (!sdkStopped && currentForegroundActivity == null) {
                MceBluetoothScanner.setForeground(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Read first, but the class below is recorded even when the SDK is stopped, so later
            // pause and stop comparisons still match.
            boolean sdkStopped = RegistrationClientImpl.isSdkStopped(activity.getApplicationContext());
            currentForegroundActivity = activity.getClass();

            if (!sdkStopped) {
                if (isSessionEnabled(activity)) {
                    MceSdk.handleOnResume(activity.getApplicationContext());
                }

                MceBluetoothScanner.setForeground(true);

                // Stored epoch time in milliseconds of the next allowed service check. A value of
                // zero or less means none has been stored yet.
                long nextActivation = SdkPreferences.getNextServiceActivation(activity.getApplicationContext());

                // Throttles ensureAlive to once a minute across resumes. Example: stored
                // 1,000,000; a resume at 1,030,000 does nothing; a resume at 1,070,000 calls
                // ensureAlive and stores 1,130,000.
                if (nextActivation > 0) {
                    if (System.currentTimeMillis() > nextActivation) {
                        Logger.d(TAG, "ensuring services");
                        AlarmScheduler scheduler = new AlarmScheduler(activity.getApplicationContext());
                        scheduler.ensureAlive(false);

                        nextActivation = System.currentTimeMillis() + 60000L;
                        SdkPreferences.setNextServiceActivation(activity.getApplicationContext(), nextActivation);
                    }
                } else {
                    // The first resume with no stored time only schedules the next check; it does
                    // not call ensureAlive.
                    nextActivation = System.currentTimeMillis() + 60000L;
                    SdkPreferences.setNextServiceActivation(activity.getApplicationContext(), nextActivation);
                }
            }
        }

        /**
         * Returns the activity's mceSessionEnabled metadata value when present, otherwise true.
         * This includes the cases where metadata is missing or the lookup failed.
         */
        private boolean isSessionEnabled(Activity activity) {
            Bundle activityMetaData = getActivityMetadata(activity);

            if (activityMetaData != null && activityMetaData.containsKey("mceSessionEnabled")) {
                return activityMetaData.getBoolean("mceSessionEnabled");
            }

            return true;
        }

        /**
         * Returns null when the lookup throws, after logging. It may also return null when the
         * activity declares no metadata, because metaData is then null.
         */
        private Bundle getActivityMetadata(Activity activity) {
            try {
                ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);

                if (activityInfo != null) {
                    return activityInfo.metaData;
                }
            } catch (Exception e) {
                Logger.e("MceApplication", "Failed to get metadata for activity " + activity.getLocalClassName());
            }
            return null;
        }
    }

    /**
     * Initializes the MCE SDK.
     *
     * @param application             the application object this SDK is initialized from. Used to configure Activity lifecycle listeners and as reference object to start the work. must not be null
     * @param mceSdkConfiguration     the SDK configuration; if null, it is loaded from the JSON config file or the application metadata
     * @param sdkInitLifecycleCallbacks allows callbacks when SDK is started
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void init(Application application, MceSdkConfiguration mceSdkConfiguration, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        // Callbacks are registered before reinit, so foreground tracking is active even when
        // reinit skips starting the SDK.
        activityLifecycleCallbacks = getLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        reinit(application, mceSdkConfiguration, sdkInitLifecycleCallbacks);
    }

    /**
     * Initializes the MCE SDK with the configuration loaded from the JSON config file or, if that fails,
     * from the application metadata.
     *
     * @param application              the application object this SDK is initialized from. Used to configure Activity lifecycle listeners and as reference object to start the work. must not be null
     * @param sdkInitLifecycleCallbacks Interface allowing SDK initialization callbacks
     */
    public static void init(Application application, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        // Passes a null configuration, so reinit loads it from the JSON asset or the manifest
        // metadata.
        init(application, null, sdkInitLifecycleCallbacks);
    }

    /**
     * Copies the configuration into persistent preferences and then starts the dependent
     * subsystems. Location, beacon, endpoint and registration flags are written before the
     * location service, scanner and registration queue are used. The configuration must be
     * non-null, including its location and iBeacon parts.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void applyMceSdkConfiguration(Context context, MceSdkConfiguration mceSdkConfiguration) {

        // Notification
        MceSdk.getNotificationsClient().getNotificationsPreference().setGroupByAttribution(context.getApplicationContext(),
            mceSdkConfiguration.isGroupNotificationsByAttribution());

        // MediaManager
        MediaManager.initCache(context.getApplicationContext(), mceSdkConfiguration);

        // Location
        MceSdkConfiguration.LocationConfiguration.SyncConfiguration locationSyncConfiguration = mceSdkConfiguration.getLocationConfiguration()
            .getSyncConfiguration();
        // Location sync values are stored unchanged. Only the beacon timings below are scaled.
        LocationPreferences.setLocationsSearchRadius(context.getApplicationContext(), locationSyncConfiguration.getLocationSearchRadius());
        LocationPreferences.setMinLocationsPerSearch(context.getApplicationContext(), locationSyncConfiguration.getMinLocationsForSearch());
        LocationPreferences.setMaxLocationsPerSearch(context.getApplicationContext(), locationSyncConfiguration.getMaxLocationsForSearch());
        LocationPreferences.setRefAreaRadius(context.getApplicationContext(), locationSyncConfiguration.getSyncRadius());
        LocationPreferences.setSyncInterval(context.getApplicationContext(), locationSyncConfiguration.getSyncIntervalInMillis());
        LocationPreferences.setLocationResponsiveness(context.getApplicationContext(), locationSyncConfiguration.getLocationResponsivenessInMillis());
        LocationPreferences.setProviderPreferences(context.getApplicationContext(), locationSyncConfiguration.getProviderPreferences());

        // Location iBeacon
        MceSdkConfiguration.LocationConfiguration.IBeaconConfiguration iBeaconConfiguration = mceSdkConfiguration.getLocationConfiguration()
            .getiBeaconConfiguration();
        // The configuration holds beacon timings in seconds. They are multiplied by 1000 before
        // storing, so a duration of 5 becomes 5000.
        IBeaconsPreferences.setBluetoothForegroundScanDuration(context.getApplicationContext(),
                                                               iBeaconConfiguration.getBeaconForegroundScanDuration() * 1000);
        IBeaconsPreferences.setBluetoothForegroundScanInterval(context.getApplicationContext(),
                                                               iBeaconConfiguration.getBeaconForegroundScanInterval() * 1000);
        IBeaconsPreferences.setBluetoothBackgroundScanDuration(context.getApplicationContext(),
                                                               iBeaconConfiguration.getBeaconBackgroundScanDuration() * 1000);
        IBeaconsPreferences.setBluetoothBackgroundScanInterval(context.getApplicationContext(),
                                                               iBeaconConfiguration.getBeaconBackgroundScanInterval() * 1000);

        // A null UUID leaves whatever UUID was stored before untouched.
        if (iBeaconConfiguration.getUuid() != null) {
            IBeaconsPreferences.setBeaconsUUID(context.getApplicationContext(), iBeaconConfiguration.getUuid());
        } else {
            Logger.w(TAG, "Beacon UUID is null");
        }

        // Location work runs only when the stored locations flag is enabled; this method does not
        // set that flag. The Bluetooth scanner starts only if the stored state already tracks at
        // least one beacon id.
        if (LocationPreferences.isEnableLocations(context.getApplicationContext())) {
            LocationRetrieveService.startLocationUpdates(context.getApplicationContext());
            LocationPreferences.LocationsState locationsState = LocationPreferences
                .getCurrentLocationsState(context.getApplicationContext());
            Logger.d(TAG, "@Location tracked beacons on start are: " + locationsState.getTrackedBeaconsIds());
            if (!locationsState.getTrackedBeaconsIds().isEmpty()) {
                Logger.v(TAG, "iBeacons found. Initializing bluetooth scanner");
                MceBluetoothScanner.startBluetoothScanner(context.getApplicationContext());
            } else {
                Logger.v(TAG, "iBeacons not found.");
            }
            LocationManager.enableLocationSupport(context.getApplicationContext());
        }

        // A null or empty base URL keeps the current endpoint. Note that the JSON loader turns a
        // missing baseUrl into an empty string.
        if (mceSdkConfiguration.getBaseUrl() != null && !mceSdkConfiguration.getBaseUrl().isEmpty()) {
            Endpoint.getInstance().setCustomEndpoint(mceSdkConfiguration.getBaseUrl());
        }

        // An interval of zero or less keeps the stored events interval.
        if (mceSdkConfiguration.getMetricTimeInterval() > 0) {
            SdkPreferences.setEventsInterval(context, mceSdkConfiguration.getMetricTimeIntervalInMillis());
        }

        RegistrationClientImpl.setInvalidateExistingUser(context.getApplicationContext(), mceSdkConfiguration.isInvalidateExistingUser());
        RegistrationClientImpl.setAutoReinitialize(context.getApplicationContext(), mceSdkConfiguration.isAutoReinitialize());

        // A non-null channel id is taken to mean the device is already registered. In that case a
        // ZEBRA_REGISTRATION job is queued.
        String channelId = MceSdk.getRegistrationClient().getRegistrationDetails(context.getApplicationContext()).getChannelId();

        if (channelId != null) {
            Logger.d(TAG, "Sdk is registered. Verifying Zebra...");

            RegistrationIntentService.addToQueue(context.getApplicationContext(), RegistrationIntentService.RegistrationType.ZEBRA_REGISTRATION);
        }
    }

    /**
     * Decides whether to start the SDK now or only report that a reinitialize is needed. The
     * callbacks are stored first, so restart can use them later.
     */
    private static void reinit(Context context, MceSdkConfiguration mceSdkConfiguration, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        MceApplication.sdkInitLifecycleCallbacks = sdkInitLifecycleCallbacks;

        boolean sdkStopped = RegistrationClientImpl.isSdkStopped(context);

        // When the caller supplied a configuration, no asset or metadata loading and no log
        // persistence setup take place.
        if (mceSdkConfiguration == null) {
            mceSdkConfiguration = loadMceSdkConfiguration(context, mceSdkConfiguration, sdkInitLifecycleCallbacks);
        }

        // Stored before the start decision, so a skipped start still leaves the configuration
        // available to restart.
        MceApplication.mceSdkConfiguration = mceSdkConfiguration;

        // The start is skipped only when all three hold: not restarting, SDK stopped, and auto
        // reinitialize off. Example: stopped=true, auto=false, restart=false → only
        // onSdkReinitializeNeeded. The same case with auto=true starts the SDK.
        if (!restart && sdkStopped && !mceSdkConfiguration.isAutoReinitialize()) {
            Logger.d(TAG, "GDPR State detected. SDk start disabled");

            if (MceApplication.sdkInitLifecycleCallbacks != null) {
                MceApplication.sdkInitLifecycleCallbacks.onSdkReinitializeNeeded();
            }
        } else {
            Log.d(TAG, "Sdk configuration: " + mceSdkConfiguration);
            Log.d(TAG, "SDk init: restart = " + restart + ", sdkStopped = " + sdkStopped + ", auto reinitialize: " +
                  mceSdkConfiguration.isAutoReinitialize());

            // Plugins are loaded only after registration has started. On the skipped path neither
            // happens.
            startMceSdk(context, mceSdkConfiguration, sdkInitLifecycleCallbacks);

            loadPlugins(context, sdkInitLifecycleCallbacks);
        }
    }

    /**
     * The flag is set around reinit so the stopped check is bypassed. The stopped flag is cleared
     * only after reinit returns, so code run during the start still reads the SDK as stopped.
     */
    static void restart(Context context) {
        restart = true;
        reinit(context, mceSdkConfiguration, sdkInitLifecycleCallbacks);
        restart = false;
        RegistrationClientImpl.setSdkStopped(context, false);
    }

    /**
     * Restarts SDK if it was stopped and is not already restarting.
     *
     */
    public static void reinitialize(Context context) {
        // Restarts only when the stored stopped flag is set and no restart is already running.
        boolean sdkStopped = RegistrationClientImpl.isSdkStopped(context);
        Logger.d(TAG, "SDk reinitialize: restart = " + restart + ", sdkStopped = " + sdkStopped);

        if (sdkStopped && !restart) {
            restart(context);
        }
    }

    /**
     * Loads every file in the plugins folder. The single try surrounds the whole loop, so one
     * failing file is logged and the files after it are skipped. Example: with files a.json and
     * b.json, an exception in a.json means b.json is never read.
     */
    private static void loadPlugins(Context context, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        try {
            // AssetManager.list returns names relative to the folder, so loadPlugin prefixes the
            // folder path again.
            String[] pluginFiles = context.getResources().getAssets().list(PLUGINS_PATH);

            if (pluginFiles != null && pluginFiles.length > 0) {
                for (int i = 0; i < pluginFiles.length; i++) {
                    loadPlugin(context, pluginFiles[i], sdkInitLifecycleCallbacks);
                }
            } else {
                Logger.d(TAG, "No Plugins found");
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error loading plugins", e);
        }
    }

    private static void loadPlugin(Context context, String file, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks)
        throws IOException, JSONException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Each file must hold a JSON object. Without a notification-actions array, nothing is
        // registered and no callback runs.
        JSONObject plugin = JSONObjectInstrumentation.init(AssetsUtil.getAssetAsString(context, PLUGINS_PATH + "/" + file));
        JSONArray actions = plugin.optJSONArray("notification-actions");
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                // The callback for an action runs only after loadAction returned. Any exception
                // propagates up to loadPlugins and ends the loading.
                JSONObject actionConfig = actions.getJSONObject(i);
                loadAction(context, actionConfig);
                if (sdkInitLifecycleCallbacks != null) {
                    sdkInitLifecycleCallbacks.onPluginActionLoad(actionConfig);
                }
            }
        }
    }

    private static void loadAction(Context context, JSONObject actionConfig)
        throws ClassNotFoundException, JSONException, InstantiationException, IllegalAccessException {
        // The class key must name a class with a public no-argument constructor that implements
        // MceNotificationAction. A failed cast throws ClassCastException, which is caught in
        // loadPlugins.
        MceNotificationAction action = (MceNotificationAction) Class.forName(actionConfig.getString("class")).newInstance();
        // optString yields an empty string for a missing key, so the length check skips init. A
        // non-empty value must be a JSON object string.
        String initOptions = actionConfig.optString("initOptions");
        if (initOptions != null && initOptions.trim().length() > 0) {
            action.init(context, JSONObjectInstrumentation.init(initOptions.trim()));
        }
        // The action is registered under its type key whether or not init ran. The registry
        // receives the same instance that was initialized.
        MceNotificationActionRegistry.registerNotificationAction(actionConfig.getString("type"), action);
    }

    /**
     * Called from reinit only with a null configuration, so the branch that loads from the asset
     * or metadata is the one that runs. It also sets up log persistence from the loaded values
     * before returning.
     */
    private static MceSdkConfiguration loadMceSdkConfiguration(Context context, MceSdkConfiguration mceSdkConfiguration,
        SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        boolean useMetadataConfig = false;

        if (mceSdkConfiguration == null) {

            // The JSON asset wins. Manifest metadata is consulted only when the asset loader
            // returns null, which happens for any failure there.
            mceSdkConfiguration = loadConfigurationFromConfigFile(context);
            if (mceSdkConfiguration == null) {
                useMetadataConfig = true;
                mceSdkConfiguration = loadConfigurationFromMetadata(context, sdkInitLifecycleCallbacks);
            }

            // Logged at error level whatever the configured log level, reporting the external
            // storage state when file logging is on.
            if (mceSdkConfiguration.isLogFile()) {
                Logger.e(TAG, "External storage: " + Environment.getExternalStorageState() +
                              ", " + Environment.getExternalStorageDirectory() + " " +
                              (Environment.getExternalStorageDirectory() != null ? Environment.getExternalStorageDirectory()
                                                                                              .exists() : ""));
            } else {
                Logger.e(TAG, "No log to file");
            }

            try {
                // Profile entries are written only when log persistence initialized. Failures go
                // to the platform Log because Logger may not be usable.
                if (Logger.initLogPersistence(context, mceSdkConfiguration)) {
                    Logger.writeToProfile("appKey", mceSdkConfiguration.getAppKey());
                    Logger.writeToProfile("senderId", mceSdkConfiguration.getSenderId());
                    Logger.writeToProfile("sessionEnabled", String.valueOf(mceSdkConfiguration.isSessionsEnabled()));
                    Logger.writeToProfile("sessionDurationInMinutes", String.valueOf(mceSdkConfiguration.getSessionTimeout()));
                    Logger.writeToProfile("metricsTimeInterval", String.valueOf(mceSdkConfiguration.getMetricTimeInterval()));
                    Logger.writeToProfile("logLevel", String.valueOf(mceSdkConfiguration.getLogLevel()));
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to initiate logging: " + e);
            }

            if (useMetadataConfig) {
                Logger.d(TAG, "Metadata config loaded");
            } else {
                Logger.d(TAG, "JSON config loaded");
            }
        } else {
            Logger.d(TAG, "Using parameter config");
        }
        return mceSdkConfiguration;
    }

    /**
     * Builds a configuration from the application's manifest metadata. Each key is optional, and
     * absent keys keep the defaults from the MceSdkConfiguration constructor. Returns null when
     * the application has no metadata bundle.
     */
    private static MceSdkConfiguration loadConfigurationFromMetadata(Context context, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {

        Bundle metaData = null;
        String mceAppKey = null;
        String mceSenderId = null;
        MceSdkConfiguration mceSdkConfiguration;

        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            Log.e(TAG, "Failed to get application metadata", e);
        }
        Log.d(TAG, "Meta data is " + metaData);

        if (metaData == null) {
            // No meta data
            return null;
        }

        if (metaData.containsKey("mceAppKey")) {
            // Read with get().toString() so that a value the manifest stored as a number still
            // becomes a string, then trimmed.
            mceAppKey = metaData.get("mceAppKey").toString().trim();
        }

        if (metaData.containsKey("mceSenderId")) {
            mceSenderId = metaData.get("mceSenderId").toString().trim();
        }

        // The app key and sender id may still be null here if their keys were absent.
        mceSdkConfiguration = new MceSdkConfiguration(mceAppKey, mceSenderId);

        if (metaData.containsKey("invalidateExistingUser")) {
            mceSdkConfiguration.setInvalidateExistingUser(metaData.getBoolean("invalidateExistingUser"));
        }

        if (metaData.containsKey("autoReinitialize")) {
           mceSdkConfiguration.setAutoReinitialize(metaData.getBoolean("autoReinitialize"));
        }

        if (metaData.containsKey("mceSessionEnabled")) {
            mceSdkConfiguration.setSessionsEnabled(metaData.getBoolean("mceSessionEnabled"));
        }

        if (metaData.containsKey("mceSessionDuration")) {
            mceSdkConfiguration.setSessionTimeout(metaData.getInt("mceSessionDuration"));
        }

        if (metaData.containsKey("loglevel")) {
            // The string must match a Logger.LogLevel constant name exactly, as valueOf requires.
            Logger.LogLevel logLevel = Logger.LogLevel.valueOf(metaData.getString("loglevel"));
            Log.d(TAG, "Meta data log level: " + logLevel);
            mceSdkConfiguration.setLogLevel(logLevel);
        }

        if (metaData.containsKey("logfile")) {
            mceSdkConfiguration.setLogFile(metaData.getBoolean("logfile"));
        }

        if (metaData.containsKey("logIterations")) {
            mceSdkConfiguration.setLogIterations(metaData.getInt("logIterations"));
        }

        if (metaData.containsKey("logIterationDurationInHours")) {
            mceSdkConfiguration.setLogIterationDurationInHours(metaData.getInt("logIterationDurationInHours"));
        }

        if (metaData.containsKey("logBufferSize")) {
            mceSdkConfiguration.setLogBufferSize(metaData.getInt("logBufferSize"));
        }

        if (metaData.containsKey("mceServer")) {
            // Taken as-is with no trimming, unlike the app key and sender id.
            mceSdkConfiguration.setBaseUrl(metaData.get("mceServer").toString());
        }

        if (metaData.containsKey("eventsInterval")) {
            mceSdkConfiguration.setMetricTimeInterval(metaData.getInt("eventsInterval"));
        }

        if (metaData.containsKey("useInMemoryImageCache")) {
            mceSdkConfiguration.setUseInMemoryImageCache(metaData.getBoolean("useInMemoryImageCache"));
        }

        if (metaData.containsKey("useFileImageCache")) {
            mceSdkConfiguration.setUseFileImageCache(metaData.getBoolean("useFileImageCache"));
        }

        if (metaData.containsKey("inMemoryImageCacheCapacityInMB")) {
            mceSdkConfiguration.setInMemoryImageCacheCapacityInMB(metaData.getInt("inMemoryImageCacheCapacityInMB"));
        }

        if (metaData.containsKey("fileImageCacheCapacityInMB")) {
            mceSdkConfiguration.setFileImageCacheCapacityInMB(metaData.getInt("fileImageCacheCapacityInMB"));
        }

        if (metaData.containsKey("groupNotificationsByAttribution")) {
            mceSdkConfiguration.setGroupNotificationsByAttribution(metaData.getBoolean("groupNotificationsByAttribution"));
        }

        // Location configuration
        MceSdkConfiguration.LocationConfiguration.SyncConfiguration locationSyncConfiguration = mceSdkConfiguration.getLocationConfiguration()
            .getSyncConfiguration();

        if (metaData.containsKey("locationsSearchRadius")) {
            locationSyncConfiguration.setLocationSearchRadius(
                metaData.getInt("locationsSearchRadius"));
        }

        if (metaData.containsKey("minLocationsForSearch")) {
            locationSyncConfiguration.setMinLocationsForSearch(metaData
                    .getInt("minLocationsForSearch"));
        }

        if (metaData.containsKey("maxLocationsForSearch")) {
            // Clamped to at least 1, so 0 or -3 is stored as 1. The minimum above has no clamp.
            locationSyncConfiguration.setMaxLocationsForSearch(Math.max(1, metaData
                    .getInt("maxLocationsForSearch")));
        }

        if (metaData.containsKey("syncRadius")) {
            locationSyncConfiguration.setSyncRadius(
                metaData.getInt("syncRadius"));
        }

        if (metaData.containsKey("syncInterval")) {
            locationSyncConfiguration.setSyncInterval(metaData.getInt("syncInterval"));
        }

        if (metaData.containsKey("locationResponsiveness")) {
            locationSyncConfiguration.setLocationResponsiveness(
                metaData.getInt("locationResponsiveness"));
        }

        // A JSONException from parsing is logged, and the previous provider preferences stay in
        // place.
        if (metaData.containsKey("providerPreferences")) {
            try {
                locationSyncConfiguration.setProviderPreferences(
                    g.a(metaData.getString("providerPreferences")));
            } catch (JSONException e) {
                Logger.e(TAG, "Bad location provider preferences array: " +
                              metaData.getString("providerPreferences"), e);
            }
        }

        // Location iBeacon Configuration
        MceSdkConfiguration.LocationConfiguration.IBeaconConfiguration iBeaconConfiguration = mceSdkConfiguration
            .getLocationConfiguration().getiBeaconConfiguration();

        // Beacon timings are kept in seconds here; applyMceSdkConfiguration multiplies them by
        // 1000 when storing.
        if (metaData.containsKey("beaconForegroundScanDuration")) {
            iBeaconConfiguration.setBeaconForegroundScanDuration(metaData.getInt(
                "beaconForegroundScanDuration"));
        }

        if (metaData.containsKey("beaconForegroundScanInterval")) {
            iBeaconConfiguration.setBeaconForegroundScanInterval(metaData.getInt(
                "beaconForegroundScanInterval"));
        }

        if (metaData.containsKey("beaconBackgroundScanDuration")) {
            iBeaconConfiguration.setBeaconBackgroundScanDuration(metaData.getInt(
                "beaconBackgroundScanDuration"));
        }

        if (metaData.containsKey("beaconBackgroundScanInterval")) {
            iBeaconConfiguration
                .setBeaconBackgroundScanInterval(metaData.getInt("beaconBackgroundScanInterval"));
        }

        if (metaData.containsKey("uuid")) {
            iBeaconConfiguration.setUuid(metaData.getString("uuid"));
        }

        // The raw bundle is handed over after the configuration is built, so the application can
        // read its own keys.
        if (sdkInitLifecycleCallbacks != null) {
            sdkInitLifecycleCallbacks.handleMetadata(metaData);
        }

        return mceSdkConfiguration;
    }

    /**
     * Reads the MceConfig.json asset. appKey.prod and senderId are required; every other key falls
     * back to the value already in the configuration. Any exception returns null: a missing asset,
     * invalid JSON, a missing required key or an unknown enum name. The caller then falls back to
     * manifest metadata.
     */
    private static MceSdkConfiguration loadConfigurationFromConfigFile(Context context) {
        try {
            MceSdkConfiguration mceSdkConfiguration;

            Log.d(TAG, "Trying to load JSON config...");
            JSONObject configJson = JSONObjectInstrumentation.init(AssetsUtil.getAssetAsString(context, "MceConfig.json"));
            // Only the prod entry of the appKey object is read.
            String appKey = configJson.getJSONObject("appKey").getString("prod");
            String senderId = configJson.getString("senderId");

            mceSdkConfiguration = new MceSdkConfiguration(appKey, senderId);

            // Each optional key defaults to the configuration's current value, so absent keys keep
            // the constructor defaults.
            mceSdkConfiguration.setInvalidateExistingUser(configJson.optBoolean(
                "invalidateExistingUser",
                mceSdkConfiguration.isInvalidateExistingUser()));
            mceSdkConfiguration.setAutoReinitialize(configJson.optBoolean("autoReinitialize",
                mceSdkConfiguration.isAutoReinitialize()));
            // With no default given, a missing baseUrl becomes an empty string, which
            // applyMceSdkConfiguration treats as no custom endpoint.
            mceSdkConfiguration
                .setBaseUrl(configJson.optString("baseUrl"));
            // An unknown name throws inside valueOf. The outer catch then rejects the whole file,
            // and metadata is used instead.
            mceSdkConfiguration.setMessagingService(
                MceSdkConfiguration.MessagingService.valueOf(configJson.optString("messagingService",
                    mceSdkConfiguration.getMessagingService().name())));
            mceSdkConfiguration.setSessionsEnabled(
                configJson.optBoolean("sessionsEnabled", mceSdkConfiguration.isSessionsEnabled()));
            mceSdkConfiguration.setSessionTimeout(
                configJson.optInt("sessionTimeout", mceSdkConfiguration.getSessionTimeout()));
            mceSdkConfiguration.setMetricTimeInterval(
                configJson.optInt("metricTimeInterval", mceSdkConfiguration.getMetricTimeInterval()));
            mceSdkConfiguration.setLogLevel(Logger.LogLevel.valueOf(
                configJson.optString("loglevel", mceSdkConfiguration.getLogLevel().name())));
            mceSdkConfiguration.setLogFile(configJson.optBoolean("logfile", mceSdkConfiguration.isLogFile()));
            mceSdkConfiguration.setLogIterations(
                configJson.optInt("logIterations", mceSdkConfiguration.getLogIterations()));
            mceSdkConfiguration.setLogIterationDurationInHours(configJson.optInt("logIterationDurationInHours",
                mceSdkConfiguration.getLogIterationDurationInHours()));
            mceSdkConfiguration
                .setLogBufferSize(configJson.optInt("logBufferSize", mceSdkConfiguration.getLogBufferSize()));
            mceSdkConfiguration.setUseInMemoryImageCache(configJson.optBoolean("useInMemoryImageCache",
                mceSdkConfiguration.isUseInMemoryImageCache()));
            mceSdkConfiguration.setUseFileImageCache(
                configJson.optBoolean("useFileImageCache", mceSdkConfiguration.isUseFileImageCache()));
            mceSdkConfiguration.setInMemoryImageCacheCapacityInMB(configJson.optInt("inMemoryImageCacheCapacityInMB",
                mceSdkConfiguration.getInMemoryImageCacheCapacityInMB()));
            mceSdkConfiguration.setFileImageCacheCapacityInMB(configJson.optInt("fileImageCacheCapacityInMB",
                mceSdkConfiguration.getFileImageCacheCapacityInMB()));
            mceSdkConfiguration.setGroupNotificationsByAttribution(
                configJson.optBoolean("groupNotificationsByAttribution",
                    mceSdkConfiguration.isGroupNotificationsByAttribution()));

            // Both the location section and its sync and ibeacon parts are optional. Missing parts
            // keep their defaults.
            JSONObject locationsJson = configJson.optJSONObject("location");

            if (locationsJson != null) {
                JSONObject sync = locationsJson.optJSONObject("sync");

                if (sync != null) {
                    MceSdkConfiguration.LocationConfiguration.SyncConfiguration locationSyncConfiguration = mceSdkConfiguration
                        .getLocationConfiguration()
                        .getSyncConfiguration();

                    locationSyncConfiguration.setLocationSearchRadius(
                        sync.optInt("locationSearchRadius",
                            locationSyncConfiguration.getLocationSearchRadius()));
                    locationSyncConfiguration.setSyncRadius(
                        sync.optInt("syncRadius", locationSyncConfiguration.getSyncRadius()));
                    locationSyncConfiguration.setSyncInterval(
                        sync.optInt("syncInterval", locationSyncConfiguration.getSyncInterval()));
                    locationSyncConfiguration.setLocationResponsiveness(
                        sync.optInt("locationResponsiveness",
                            locationSyncConfiguration.getLocationResponsiveness()));
                    // Unlike the other sync keys, a missing minLocationsForSearch resets the value
                    // to 1 instead of keeping the current one.
                    locationSyncConfiguration.setMinLocationsForSearch(sync.optInt("minLocationsForSearch",
                            1));
                    locationSyncConfiguration.setMaxLocationsForSearch(sync.optInt(
                            "maxLocationsForSearch", locationSyncConfiguration.getMaxLocationsForSearch()));

                    // A value that is not an array throws JSONException. It is logged with the raw
                    // value, and the previous preferences are kept.
                    if (sync.has("providerPreferences")) {
                        try {
                            locationSyncConfiguration.setProviderPreferences(sync.getJSONArray("providerPreferences"));
                        } catch (JSONException e) {
                            JSONArray defaultArray = locationSyncConfiguration.getProviderPreferences();
                            Logger.w(TAG, "Bad location provider preferences array: " +
                                    sync.optString("providerPreferences", (defaultArray instanceof JSONArray)
                                            ? g.a((JSONArray) defaultArray) : defaultArray.toString()), e);
                        }
                    }
                }

                JSONObject iBeacon = locationsJson.optJSONObject("ibeacon");

                if (iBeacon != null) {
                    MceSdkConfiguration.LocationConfiguration.IBeaconConfiguration iBeaconConfiguration = mceSdkConfiguration
                        .getLocationConfiguration()
                        .getiBeaconConfiguration();

                    // A missing uuid keeps the current UUID, which may be null and is later only
                    // warned about.
                    iBeaconConfiguration
                        .setUuid(iBeacon.optString("uuid", iBeaconConfiguration.getUuid()));
                    iBeaconConfiguration.setBeaconForegroundScanDuration(iBeacon.optInt(
                        "beaconForegroundScanDuration", iBeaconConfiguration.getBeaconForegroundScanDuration()));
                    iBeaconConfiguration.setBeaconForegroundScanInterval(iBeacon.optInt(
                        "beaconForegroundScanInterval", iBeaconConfiguration.getBeaconForegroundScanInterval()));
                    iBeaconConfiguration.setBeaconBackgroundScanDuration(iBeacon.optInt(
                        "beaconBackgroundScanDuration", iBeaconConfiguration.getBeaconBackgroundScanDuration()));
                    iBeaconConfiguration.setBeaconBackgroundScanInterval(iBeacon.optInt(
                        "beaconBackgroundScanInterval", iBeaconConfiguration.getBeaconBackgroundScanInterval()));
                }
            }
            return mceSdkConfiguration;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Applies the configuration to preferences, registers the optional inApp plugin, starts the
     * registration client, then calls onStart and the startup hook. Registration starts only after
     * the preferences it may read have been written.
     */
    private static void startMceSdk(Context context, MceSdkConfiguration mceSdkConfiguration, SdkInitLifecycleCallbacks sdkInitLifecycleCallbacks) {
        applyMceSdkConfiguration(context, mceSdkConfiguration);

        Logger.d(TAG, "Sdk configuration was applied");

        try {
            //try to register inApp plugin. If the class does not exist then this is an MCE only
            //application and not an Inapp application
            Object obj = Class.forName("com.ibm.mce.sdk.plugin.inapp.InAppPlugin").newInstance();
            // Registered under the name inApp. Any exception, including a missing class or a
            // failed cast, is only logged, and startup continues.
            Plugin plugin = (Plugin) obj;
            PluginRegistry.registerPlugin("inApp", plugin);
            Logger.d(TAG, "Registered inApp plugin");
        } catch (Exception e) {
            //just log the fact
            Logger.d(TAG, "No inApp plugin found");
        }

        MceSdk.getRegistrationClient().start(context, mceSdkConfiguration);

        Log.d(TAG, "Sdk started" + mceSdkConfiguration);

        // onStart is called only on this path, never when reinit skips the start.
        if (sdkInitLifecycleCallbacks != null) {
            sdkInitLifecycleCallbacks.onStart(mceSdkConfiguration);
        }

        PhoneHomeManager.onAppStartup(context);
    }

    @Override
    public void onCreate() {
        // Passes this instance as the callbacks, so a subclass can override the empty hooks below
        // to react to start, skipped start, plugin actions and metadata.
        super.onCreate();
        init(this, this);
    }

    /**
     * Empty hook; subclasses override it to run code once the SDK has started with the given
     * configuration.
     */
    @Override
    public void onStart(MceSdkConfiguration mceSdkConfiguration) {

    }

    /**
     * Empty hook called when the SDK is stopped and auto reinitialize is off; a subclass can call
     * reinitialize from here or later.
     */
    @Override
    public void onSdkReinitializeNeeded() {

    }

    /**
     * Empty hook called once for each notification action configuration after that action is
     * registered.
     */
    @Override
    public void onPluginActionLoad(JSONObject jsonObject) {

    }

    /**
     * Empty hook that receives the manifest metadata bundle, but only when the configuration came
     * from metadata.
     */
    @Override
    public void handleMetadata(Bundle metaData) {

    }
}
