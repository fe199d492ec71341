/*
 * Handles messages delivered through onMessageReceived, and accepts only those whose sender is
 * found in the stored sender id. Every bundle extra is logged, then the bundle is wrapped in a new
 * Intent and passed to DeliveryChannel.handleReceivedMassages, the same call that GcmIntentService
 * makes.
 */
package com.ibm.mce.sdk.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.c.a_2;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

/**
 * MCE GCM receiver
 */
public class MceGcmListenerService extends a_2 {


	private static final String TAG = "MceGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle bundle) {


        String senderId = MceSdk.getRegistrationClient().getSenderId(getApplicationContext());
        // A substring test: a stored "123" accepts from "123" and also "12".
        if (!senderId.contains(from)) {
            Logger.d(TAG, "Ignoring notification from " + from + " - not in " + senderId);
        } else  {
            Logger.d(TAG, "Got gcm message from " + from);
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Logger.d(TAG, "GCM bundle extra " + key + " = " + bundle.get(key));
                }
            }

            // The intent has no action or target; it only carries the message bundle as extras.
            Intent intent = new Intent();
            intent.putExtras(bundle);
            Logger.d(TAG, "Forwarding gcm message to sdk");
            DeliveryChannel deliveryChannel = new DeliveryChannel();
            deliveryChannel.handleReceivedMassages(getApplicationContext(), intent);
        }

    }

}
