// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core), which no public
// registry serves: Autopilot, the class named by the manifest meta-data
// "com.urbanairship.autopilot", whose options Airship takes off with.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class Autopilot {
    private static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public abstract AirshipConfigOptions createAirshipConfigOptions(Context context);

    /** Makes the manifest's Autopilot class and takes off with its options. */
    public static synchronized void automaticTakeOff(Context context) {
        Application application = (Application) context.getApplicationContext();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className == null) {
                return;
            }
            Autopilot autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application));
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            Log.e("UALib", "Unable to take off with the manifest's autopilot", e);
        }
    }
}
