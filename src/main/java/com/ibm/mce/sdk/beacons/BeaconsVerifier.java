/*
 * Keeps beacon scanning and location updates running by rechecking state once a minute.
 * startVerifier starts this service only while the shared static handler is unset. If starting the
 * service throws on API levels above 25, it schedules BeaconsVerifierJob instead. Both
 * onStartCommand and that job call runNext, which posts a delayed task: it turns the Bluetooth
 * scanner on when beacons are tracked but the scanner is off, restarts location updates when
 * locations are enabled, and then posts the next task. onDestroy drops pending tasks and clears
 * the handler so that a later startVerifier can start again.
 */
package com.ibm.mce.sdk.beacons;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.location.LocationPreferences;
import com.ibm.mce.sdk.location.LocationRetrieveService;

public class BeaconsVerifier extends Service {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Shared by the service, the job and startVerifier; a non-null value means the one-minute loop
     * has a handler to post to.
     */
    private static Handler handler = null;
    /**
     * 1000 * 60 * 1 = 60000 ms between checks.
     */
    private static final long INTERVAL_FOR_VERIFICATION = 1000L * 60 * 1; // every minute

    public static void startVerifier(Context context) {

        // Only the first call after process start or after onDestroy starts the service; later
        // calls do nothing while the handler exists.
        if (BeaconsVerifier.handler == null) {
            // Created on the calling thread, so the delayed tasks run on that thread's Looper.
            Handler handler = new Handler();
            BeaconsVerifier.handler = handler;

            Intent service = new Intent();
            service.setClass(context, BeaconsVerifier.class);
            try {
                context.startService(service);
            } catch (Exception e) {
                // Falls back to a job only above API 25 (N_MR1); on older levels the start failure
                // is dropped.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    MceJobService.scheduleForNow(context, BeaconsVerifierJob.class, null);
                }
            }
        }
    }

    /**
     * Each call queues one task on the shared handler, and that task calls runNext again, so the
     * check repeats every minute until onDestroy removes the queued callbacks.
     */
    static void runNext(final Context context) {
        // Recreated here because onDestroy clears it, and the job path can reach this method
        // without startVerifier having run.
        if (BeaconsVerifier.handler == null) {
            Handler handler = new Handler();
            BeaconsVerifier.handler = handler;
        }
        BeaconsVerifier.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
                    LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
                    if (state.getTrackedBeaconsIds() != null && !state.getTrackedBeaconsIds().isEmpty()) {
                        IBeaconsPreferences.setBluetoothScannerEnabled(context, true);
                        // Re-reads the preference after writing it and starts the scanner only if
                        // the stored value is now true.
                        if (IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
                            MceBluetoothScanner.startBluetoothScanner(context);
                        }
                    }
                }

                if (LocationPreferences.isEnableLocations(context)) {
                    // A failure to start location updates is swallowed so that the task still
                    // reaches the repost below.
                    try {
                        LocationRetrieveService.startLocationUpdates(context);
                    } catch (Exception e) { }
                }

                // Reposting last schedules the next check whether or not either branch above did
                // anything.
                BeaconsVerifier.runNext(context);
            }
        }, INTERVAL_FOR_VERIFICATION);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BeaconsVerifier.runNext(getApplicationContext());
        // START_STICKY asks Android to recreate the service after it is killed; onStartCommand
        // then runs again and restarts the loop.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BeaconsVerifier.handler != null) {
            BeaconsVerifier.handler.removeCallbacksAndMessages(null);
        }
        // Clearing the handler lets the next startVerifier start the service again.
        BeaconsVerifier.handler = null;
    }
}
