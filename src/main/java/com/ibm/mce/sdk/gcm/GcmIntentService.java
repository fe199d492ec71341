/*
 * Processes intents handed over by GcmBroadcastReceiver on the IntentService worker thread. Each
 * intent gets a message type from c_2. Send errors are reported as an SDK_ERROR feedback
 * broadcast, regular "gcm" messages go to DeliveryChannel.handleReceivedMassages, and
 * deleted-message notices are ignored. Both exits past the null check call
 * GcmBroadcastReceiver.completeWakefulIntent, which pairs up with the startWakefulService call
 * made by the receiver.
 */
package com.ibm.mce.sdk.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.c.c_2;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

/**
 * The Class GcmIntentService.
 */
public class GcmIntentService extends IntentService {

    /** The constant COPYRIGHT. */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n" + "5725E28, 5725S01, 5725I03\n"
            + "ֲ© Copyright Northwind Ltd. 2015, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

    private static final String TAG = "GcmIntentService";

    public GcmIntentService() {
        // The name given to the superclass names the worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns immediately.
        if (intent == null) {
            return;
        }
        Logger.d(TAG, "GCM onHandleEvent " + intent.getAction());
        Bundle extras = intent.getExtras();
        c_2 gcm = c_2.a(this);
        String messageType = gcm.a(intent);

        Logger.d(TAG, "GCM onHandleEvent: message type: " + messageType);

        // With no extras, or empty extras, there is nothing to process; the intent is completed
        // and the message type is not used.
        if (extras == null || extras.isEmpty()) {
            GcmBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        if ("send_error".equals(messageType)) {
            Logger.i(TAG, "GCM Send error: " + extras);
            // The extras' string form is passed as the error detail; the third argument is left
            // null.
            DeliveryChannel.broadcastFeedback(getApplicationContext(), Constants.Feedback.BroadcastAction.SDK_ERROR, null, extras.toString());
        } else if ("deleted_messages".equals(messageType)) {
            // Messages were deleted on the server; nothing to handle here.
        }
        else if ("gcm".equals(messageType)) {
            // A regular message sent through GCM
            Logger.d(TAG, "Received GCM message");

            // A new DeliveryChannel is created for each message and receives the whole intent,
            // extras included.
            DeliveryChannel deliveryChannel = new DeliveryChannel();
            deliveryChannel.handleReceivedMassages(getApplicationContext(), intent);

        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
