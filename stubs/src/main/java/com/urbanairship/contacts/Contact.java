// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core), which no public
// registry serves: the contact of this device, identified by the app's user id (kept locally).
package com.urbanairship.contacts;

import android.util.Log;

public class Contact {
    private String namedUserId;

    public void identify(String externalId) {
        namedUserId = externalId;
        Log.i("UALib", "Contact identified as " + namedUserId);
    }
}
