// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core), which no public
// registry serves: the Airship instance, made by takeOff with its options and given back by shared().
package com.urbanairship;

import android.app.Application;

import com.urbanairship.contacts.Contact;

public class UAirship {
    private static UAirship sharedAirship;

    private final Application application;
    private final AirshipConfigOptions airshipConfigOptions;
    private final Contact contact = new Contact();

    private UAirship(Application application, AirshipConfigOptions airshipConfigOptions) {
        this.application = application;
        this.airshipConfigOptions = airshipConfigOptions;
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        sharedAirship = new UAirship(application, options);
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return sharedAirship;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public Contact getContact() {
        return contact;
    }
}
