/*
 * Reports when location tracking is turned on or off, as events. It extends AvailabilityTracker
 * through one shared instance and overrides generateEvent to build the event for each change.
 */
package com.ibm.mce.sdk.location;

import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.util.AvailabilityTracker;

import java.util.Date;
import java.util.List;

public class LocationAvailabilityTracker extends AvailabilityTracker {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\nֲ© Copyright Examplesoft 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	public static final LocationAvailabilityTracker INSTANCE = new LocationAvailabilityTracker();
	
	private LocationAvailabilityTracker() {
		super("LOCATION", true);
	}
	
	@Override
	protected Event generateEvent(boolean changeTo, List<Attribute> additionalAttributes) {
		// Example: a change to true gives an event of type "geofence" named "enabled", dated now
		// and carrying the given attributes. Its last two fields are null.
		return new Event("geofence", changeTo ? "enabled" : "disabled", new Date(), additionalAttributes, null, null);
	}

}
