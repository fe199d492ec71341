/*
 * Receives incoming push broadcasts and passes the ones it accepts on to GcmIntentService. A
 * broadcast whose "from" extra is not found in the stored sender id is dropped. An accepted
 * broadcast is stopped from going any further and is restarted as the same intent aimed at
 * GcmIntentService through startWakefulService. GcmIntentService later hands it back through
 * completeWakefulIntent.
 */
package com.ibm.mce.sdk.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.g;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.util.Logger;

/**
 * The Class GcmBroadcastReceiver.
 */
public class GcmBroadcastReceiver extends g {

    /** The constant COPYRIGHT. */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n" + "5725E28, 5725S01, 5725I03\n"
            + "ֲ© Copyright Northwind Ltd. 2016, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    private static final String TAG = "GcmBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String from = null;
            if (intent.getExtras() != null) {
                from = intent.getExtras().getString("from");
            }
            // Without a "from" extra the sender check is skipped; with one, the check is a
            // substring test, so a stored "123" accepts from "123" and also "12".
            if (from != null) {
                String senderId = MceSdk.getRegistrationClient().getSenderId(context);
                if (!senderId.contains(from)) {
                    Logger.d(TAG, "Ignoring notification from " + from + " - not in " + senderId);
                    return;
                }
            }

            this.abortBroadcast();

            try {
                // The received intent is reused with its extras; only its target is changed to
                // GcmIntentService in this app's package.
                ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
                startWakefulService(context, (intent.setComponent(comp)));

                // A result code can only be set on an ordered broadcast, hence the check.
                if (isOrderedBroadcast()) {
                    setResultCode(Activity.RESULT_OK);
                }

            } catch (Throwable t) {
                // Any failure while starting the service is logged and not rethrown.
                Logger.e(TAG, "Unexpected Error", t);
            }
        }
    }
}
