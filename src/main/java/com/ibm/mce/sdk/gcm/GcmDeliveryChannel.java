/*
 * Provides the GCM delivery channel and keeps the GCM app key and sender id in the shared
 * registration client. initializeChannel requires both values in the configuration and throws if
 * either is missing. handleUpdatedConfig compares the stored sender id with the configured one and
 * returns true when re-registration is required. isReRegistrationNeeded checks Gcm's registration
 * id against the id the client has stored. register and reRegister both end in Gcm.register,
 * called with the application context.
 */
package com.ibm.mce.sdk.gcm;

import android.content.Context;
import android.os.Build;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.MceSdkConfiguration;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.registration.RegistrationClientImpl;
import com.ibm.mce.sdk.util.Logger;

/**
 * The Class GcmDeliveryChannel.
 */
public class GcmDeliveryChannel extends DeliveryChannelImpl {

    /** The constant COPYRIGHT. */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n" + "5725E28, 5725S01, 5725I03\n"
            + "ֲ© Copyright Northwind Ltd. 2015, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    private static final String TAG = "GcmDeliveryChannel";

    @Override
    public String getAppKey(MceSdkConfiguration config) {
        return config.getAppKey();
    }

    @Override
    public String getChannelType() {
        return "GCM";
    }

    @Override
    public String getRegistrationIdInternal (Context context) {
        return Gcm.getRegistrationId(context);
    }

    @Override
    public boolean handleUpdatedConfig(MceSdkConfiguration config, Context context) {
        // The registration client is assumed to be a RegistrationClientImpl; any other type makes
        // the cast throw ClassCastException.
        RegistrationClientImpl client = (RegistrationClientImpl) MceSdk.getRegistrationClient();
        boolean triggerReRegistration = false;

    String storedSenderId = client.getSenderId(context);
    String newSenderId = config.getSenderId();

    // Cases: stored "A" and new "B" stores "B" and returns true. Stored "A" and new null stores
    // null and returns true. Stored null and new "B" stores "B" and returns true. Both null, or
    // both equal, changes nothing and returns false.
    if (storedSenderId != null) {
      if (!storedSenderId.equals(newSenderId)) {
        client.setSenderId(context, newSenderId);
        triggerReRegistration = true;
      }
    } else if ( newSenderId != null) {
        client.setSenderId(context, newSenderId);
        triggerReRegistration = true;
      }

      return triggerReRegistration;
    }


  @Override
  public void initializeChannel(Context context, MceSdkConfiguration config) {
    RegistrationClientImpl client = (RegistrationClientImpl) MceSdk.getRegistrationClient();
    // Both values are mandatory; if either is missing, the method throws before anything is
    // written to the client.
    if (config.getAppKey() == null || config.getSenderId() == null)
    {
      Logger.e(TAG, "GCM app key or project number is not available");
      throw new IllegalArgumentException("Init Process: Couldn't determine " +
                                         "GCM AppKey or GCM ProjectNum. Verify that you have a correct MceConfig.json");
    }

    // The SDK version is recorded even on Android versions where the rest is skipped.
    client.setRegisteredSdkVer(context, MceSdk.getSdkVerNumber());

    // Below API 8 the app key and sender id are not stored; only a warning is logged.
    if (Build.VERSION.SDK_INT >= 8) {
      client.setAppKey(context, config.getAppKey());
      client.setSenderId(context, config.getSenderId());
      Logger.d(TAG, "Initialized GCM properties");
    } else {
      Logger.w(TAG, "Android version" +Build.VERSION.SDK_INT + " is not supported.");
    }
  }

    @Override
    public boolean isEnabledInMCEProperties(MceSdkConfiguration props) {
        return props.getMessagingService() == MceSdkConfiguration.MessagingService.gcm;
    }

    @Override
    public boolean isReRegistrationNeeded(Context context) {
        RegistrationClientImpl client = (RegistrationClientImpl) MceSdk.getRegistrationClient();
        String registrationId = Gcm.getRegistrationId(context);
        boolean result;
        // Re-registration is needed only when Gcm has no id (null or "") but the client still
        // holds a stored id. For example, "" with "abc" stored gives true, and "xyz" from Gcm
        // gives false whatever is stored.
        if (registrationId == null || registrationId.length() == 0) {
            result = client.getStoredRegistrationId(context) != null;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean reRegister(Context context) {
        Logger.d(TAG, "Re-registering GCM");
        // Re-registration does the same as a first registration.
        return register(context.getApplicationContext());
    }

    @Override
    public boolean register(Context context) {
        Logger.d(TAG, "Registering GCM");
        // Uses the application context rather than the context the caller passed in.
        return Gcm.register(context.getApplicationContext());
    }
}
