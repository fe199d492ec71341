/*
 * Reports beacon support being switched on or off as an event. A single shared instance hands the
 * fixed "BEACONS" key and a flag to the base tracker. It overrides generateEvent to build an
 * "ibeacon" event whose action is "enabled" or "disabled", stamped with the current time.
 */
package com.ibm.mce.sdk.beacons;

import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.util.AvailabilityTracker;

import java.util.Date;
import java.util.List;

public class BeaconsAvailabilityTracker extends AvailabilityTracker {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * The only instance, because the constructor below is private.
     */
    public static final BeaconsAvailabilityTracker INSTANCE = new BeaconsAvailabilityTracker();

    // Private constructor to prevent instantiation
    private BeaconsAvailabilityTracker() {
        super("BEACONS", true);
    }

    @Override
    protected Event generateEvent(boolean enabled, List<Attribute> attributes) {
        return new Event("ibeacon", enabled ? "enabled" : "disabled", new Date(), attributes, null, null);
    }
}
