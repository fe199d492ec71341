/*
 * Turns raw Bluetooth advertisement bytes into iBeacon enter, dwell and exit events. The scanner
 * calls onScanStart, then onNewScanData for each advertisement, then onScanEnd. Each record is
 * parsed and kept only if its UUID matches the configured one and it is a tracked beacon. It is
 * then compared with the beacons kept from the previous complete scan, which are persisted in
 * preferences: new beacons raise enter, beacons seen long enough raise dwell, and after a complete
 * scan beacons no longer seen raise exit. Each event goes to LocationEventsIntentService and out
 * as a feedback broadcast carrying the beacon as JSON.
 */
package com.ibm.mce.sdk.beacons;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.location.LocationApi;
import com.ibm.mce.sdk.location.LocationEventsIntentService;
import com.ibm.mce.sdk.location.LocationManager;
import com.ibm.mce.sdk.location.LocationPreferences;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IBeaconDetector implements MceBluetoothScanner.BluetoothScannerListener {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private final static String TAG = "@Location.@IBeacon.@Detector";

	/**
	 * Lowercase digits make parsed UUIDs lowercase; the UUID comparisons below ignore case.
	 */
	private final static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private Context context;

	/**
	 * Tracked beacons seen in the scan in progress; this set becomes lastScanBeacons at the end of
	 * a complete scan.
	 */
	private Set<DetectedIBeacon> currentScanBeacons;

	/**
	 * The previous complete scan plus beacons entered during this one; it is written back to
	 * preferences after each change, so a new detector starts from the same state.
	 */
	private Set<DetectedIBeacon> lastScanBeacons;

	public IBeaconDetector(Context context)
	{
		this.context = context;
		// Loaded from preferences so that enter and exit decisions carry over across detector
		// instances.
		this.lastScanBeacons = IBeaconsPreferences.getLastScanIBeacons(context);
		this.currentScanBeacons = new HashSet();
	}

	private DetectedIBeacon getIBeacon(int beginIndex, byte[] scanRecord, int rssi)
	{
		// Offsets are relative to beginIndex: UUID in bytes 4 to 19, big-endian major in 20 and
		// 21, minor in 22 and 23, and tx power at 24. For example, bytes 0x01 and 0x02 give major
		// 1 * 256 + 2 = 258.
		int major = (scanRecord[(beginIndex + 20)] & 0xFF) * 256 + (scanRecord[(beginIndex + 21)] & 0xFF);
		int minor = (scanRecord[(beginIndex + 22)] & 0xFF) * 256 + (scanRecord[(beginIndex + 23)] & 0xFF);
		byte txPower = scanRecord[(beginIndex + 24)];

		byte[] uuidBytes = new byte[16];
		System.arraycopy(scanRecord, beginIndex + 4, uuidBytes, 0, 16);
		String uuid = toHexString(uuidBytes);

		return new DetectedIBeacon(uuid, major, minor, rssi, txPower, System.currentTimeMillis());
	}

	// Looks for the iBeacon prefix (0x02, 0x15) and returns its offset, or -1 if absent
	private int getIBeaconDataStart(byte[] scanRecord)
	{
		if (scanRecord == null) {
			return -1;
		}
		// Tries starts 2 through 5; the bound i + 24 < length keeps getIBeacon's last read at i +
		// 24 inside the array. For example, a 30-byte record allows i up to 5 and a 28-byte record
		// only up to 3.
		int i = 2;
		while (i <= 5 && i + 24 < scanRecord.length)
		{
			if (((scanRecord[(i + 2)] & 0xFF) == 2) && ((scanRecord[(i + 3)] & 0xFF) == 21)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	private DetectedIBeacon getPrevDetectedIBeacon(DetectedIBeacon iBeacon)
	{
		// Linear search by equals that returns the stored object, with its own first-detection
		// time, not the argument.
		for (DetectedIBeacon prevIBeacon : lastScanBeacons) {
			if (prevIBeacon.equals(iBeacon)) {
				return prevIBeacon;
			}
		}
		return null;
	}

	private String toHexString(byte[] bytes)
	{
		char[] chars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++)
		{
			int v = bytes[j] & 0xFF;
			// High nibble first, then low nibble, so byte 0xA5 becomes "a5".
			chars[(j * 2)] = HEX_DIGITS[(v >>> 4)];
			chars[(j * 2 + 1)] = HEX_DIGITS[(v & 0xF)];
		}
		String rawString = new String(chars);
		StringBuilder uuidBuilder = new StringBuilder();


		// Groups the 32 hex digits as 8-4-4-4-12, which requires exactly 16 input bytes.
		uuidBuilder.append(rawString.substring(0, 8));
		uuidBuilder.append('-');
		uuidBuilder.append(rawString.substring(8, 12));
		uuidBuilder.append('-');
		uuidBuilder.append(rawString.substring(12, 16));
		uuidBuilder.append('-');
		uuidBuilder.append(rawString.substring(16, 20));
		uuidBuilder.append('-');
		uuidBuilder.append(rawString.substring(20, 32));
		return uuidBuilder.toString();
	}

	public void onNewScanData(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		int iBeaconDataStart = getIBeaconDataStart(scanRecord);
		if (iBeaconDataStart != -1)
		{
			DetectedIBeacon iBeacon = getIBeacon(iBeaconDataStart, scanRecord, rssi);

			// Records with any UUID other than the configured one are ignored.
			String proximityUUID = IBeaconsPreferences.getBeaconsUUID(this.context);
			if (iBeacon.getProximityUUID().equalsIgnoreCase(proximityUUID)) {
				Logger.v(TAG, "[qamark] iBeacons Detected: " + iBeacon);
				// The first sighting within this scan goes through the tracking checks; repeat
				// sightings take the else branch, which only checks dwell.
				if (!this.currentScanBeacons.contains(iBeacon)) {
					List<LocationApi> trackedBeacons = new LinkedList();
					// If the lookup throws, the list stays empty and the beacon is treated as
					// untracked.
					try {
						trackedBeacons = LocationManager.getLocations(this.context, LocationPreferences.getCurrentLocationsState(this.context).getTrackedBeaconsIds());
					} catch (Exception e) {
						Logger.e(TAG, "Failed to get tracked beacons");
					}
					// indexOf relies on IBeacon.equals, so the match is by UUID, major and minor,
					// whatever id the tracked entry has.
					int index = trackedBeacons.indexOf(iBeacon);
					IBeacon trackedBeacon = index >= 0 ? (IBeacon)trackedBeacons.get(index) : null;
					if (trackedBeacon != null) {
						// Copies the tracked entry's location data onto the detected beacon before
						// events are sent with it.
						iBeacon.updateLocation(trackedBeacon);
						// Absent from the previous scan, so this sighting counts as an entry.
						if (!this.lastScanBeacons.contains(iBeacon))
						{
							Logger.d(TAG, "[qamark] New tracked IBeacon detected " + iBeacon + " [" + this + "]");
							LocationEventsIntentService.sendLocationEvent(this.context, "ibeacon", iBeacon.getId(), "enter");
							try {
								Bundle bundleIntent = new Bundle();
								JSONObject json =  IBeaconsJson.iBeaconToJSON(iBeacon);
								bundleIntent.putString("com.ibm.mce.sdk.IBEACON", (json instanceof JSONObject) ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString());
								DeliveryChannel.broadcastFeedback(this.context, Constants.Feedback.BroadcastAction.IBEACON_ENTRY, bundleIntent, null);
							} catch (JSONException e) {
								// Do nothing
							}
							// Recording it right away, with its detection time, makes later
							// sightings in this scan or the next take the dwell path instead of
							// entering again.
							this.lastScanBeacons.add(iBeacon);
							IBeaconsPreferences.setLastScanIBeacons(this.context, this.lastScanBeacons);
						}
						else {
							DetectedIBeacon prevIBeacon = getPrevDetectedIBeacon(iBeacon);
							if (prevIBeacon != null)
							{
								// -1 marks a beacon whose dwell was already reported, so no
								// further dwell fires until it exits and enters again.
								if (prevIBeacon.getFirstDetectionTime() != -1L)
								{
									Logger.d(TAG, "[qamark] Previous detection of " + iBeacon + " is " + prevIBeacon);
									// With a dwell time of 30 the threshold is 30000 ms. A beacon
									// first seen at 1000 and seen now at 32000 gives an interval
									// of 31000, so dwell fires.
									long interval = iBeacon.getFirstDetectionTime() - prevIBeacon.getFirstDetectionTime();
									Logger.d(TAG, "[qamark] Previous detection interval is " + interval + "(dwell time in seconds is " + iBeacon.getDwellTime() * 1000 + ")");
									if (interval >= iBeacon.getDwellTime() * 1000)
									{
										Logger.d(TAG, "[qamark] Dwell detected for " + iBeacon);

										LocationEventsIntentService.sendLocationEvent(this.context, "ibeacon", iBeacon.getId(), "dwell");
										try {
											Bundle bundleIntent = new Bundle();
											JSONObject json = IBeaconsJson.detectedIBeaconToJSON(prevIBeacon);
											bundleIntent.putString("com.ibm.mce.sdk.IBEACON", (json instanceof JSONObject) ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString());
											DeliveryChannel.broadcastFeedback(this.context, Constants.Feedback.BroadcastAction.IBEACON_DWELL, bundleIntent, null);
										} catch (JSONException e) {

										}
										iBeacon.setFirstDetectionTime(-1L);
									}
									else
									{
										Logger.d(TAG, "[qamark] Dwell not detected for " + iBeacon + " interval is " + interval + " dwell time is " + iBeacon.getDwellTime() * 1000);

										// Carries the original first-detection time forward so
										// that the interval keeps growing across scans.
										iBeacon.setFirstDetectionTime(prevIBeacon.getFirstDetectionTime());
									}
								}
								else {
									iBeacon.setFirstDetectionTime(-1L);
								}
								// Remove comes before add because Set.add keeps an existing equal
								// element, which would leave the old time stored.
								this.lastScanBeacons.remove(prevIBeacon);
								this.lastScanBeacons.add(iBeacon);
								IBeaconsPreferences.setLastScanIBeacons(this.context, this.lastScanBeacons);
							}
						}
						if (!this.currentScanBeacons.contains(iBeacon))
						{
							// Only tracked beacons enter the current set, so untracked beacons can
							// never cause exit events.
							this.currentScanBeacons.add(iBeacon);
							Logger.d(TAG, "Existing iBeacon Detected on scan: " + iBeacon + " [" + this + "]");
						}
					}
				}
				else {
					// Repeat sighting in the same scan: the fresh object's time is compared with
					// the stored entry's, and on dwell the stored entry is marked -1 in place.
					DetectedIBeacon prevIBeacon = getPrevDetectedIBeacon(iBeacon);
					if ((prevIBeacon != null) && (prevIBeacon.getFirstDetectionTime() != -1L))
					{
						Logger.d(TAG, "[qamark] Previous detection (in scan) of " + iBeacon + " is " + prevIBeacon);
						// Uses prevIBeacon's dwell time because this fresh object was never
						// updated from the tracked entry.
						long interval = iBeacon.getFirstDetectionTime() - prevIBeacon.getFirstDetectionTime();
						Logger.d(TAG, "[qamark] Previous detection (in scan) interval is " + interval + "(dwell time in seconds is " + prevIBeacon.getDwellTime() * 1000 + ")");
						if (interval >= prevIBeacon.getDwellTime() * 1000)
						{
							Logger.d(TAG, "[qamark] Dwell detected for " + iBeacon);

							LocationEventsIntentService.sendLocationEvent(this.context, "ibeacon", prevIBeacon.getId(), "dwell");
							try {
								Bundle bundleIntent = new Bundle();
								JSONObject json = IBeaconsJson.detectedIBeaconToJSON(prevIBeacon);
								bundleIntent.putString("com.ibm.mce.sdk.IBEACON", (json instanceof JSONObject) ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString());
								DeliveryChannel.broadcastFeedback(this.context, Constants.Feedback.BroadcastAction.IBEACON_DWELL, bundleIntent, null);
							} catch (JSONException e) {

							}
							// Editing the stored entry in place is enough because it is the object
							// held in lastScanBeacons, which is then persisted.
							prevIBeacon.setFirstDetectionTime(-1L);
							IBeaconsPreferences.setLastScanIBeacons(this.context, this.lastScanBeacons);
						}
						else
						{
							Logger.d(TAG, "[qamark] Dwell not detected for " + iBeacon + " interval is " + interval + " dwell time is " + iBeacon.getDwellTime() * 1000);
						}
					}
				}
			}
		}
		else {
			Logger.v(TAG, "Not iBeacon data");
		}
	}

	public void onScanEnd(boolean scanIsComplete)
	{
		Logger.d(TAG, "[qamark] IBeacon scan ended " + scanIsComplete + " " + this.currentScanBeacons + " [" + this + "]");
		// Incomplete scans change nothing, so a partial scan cannot report beacons as gone.
		if (scanIsComplete)
		{
			// A beacon in the previous set but not the current one gets an exit event. For
			// example, previous {A, B} and current {B} gives an exit for A only.
			for (IBeacon lastScanBeacon : this.lastScanBeacons) {
				if (!this.currentScanBeacons.contains(lastScanBeacon))
				{
					Logger.d(TAG, "[qamark] IBeacon removal detected " + lastScanBeacon + " [" + this + "]");
					LocationEventsIntentService.sendLocationEvent(this.context, "ibeacon", lastScanBeacon.getId(), "exit");
					try {
						Bundle bundleIntent = new Bundle();
						JSONObject json = IBeaconsJson.iBeaconToJSON(lastScanBeacon);
						bundleIntent.putString("com.ibm.mce.sdk.IBEACON", (json instanceof JSONObject) ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString());
						DeliveryChannel.broadcastFeedback(this.context, Constants.Feedback.BroadcastAction.IBEACON_EXIT, bundleIntent, null);
					} catch (JSONException e) {

					}
				}
			}
			// This scan becomes the baseline for the next one, and the next scan starts from an
			// empty set.
			this.lastScanBeacons = this.currentScanBeacons;
			this.currentScanBeacons = new HashSet();

			IBeaconsPreferences.setLastScanIBeacons(this.context, this.lastScanBeacons);
		}
	}

	/**
	 * Only logs the configured UUID, the tracked beacons and the last-scan set; it changes no
	 * state, and a lookup failure is logged rather than thrown.
	 */
	public void onScanStart()
	{
		Logger.d(TAG, "[qamark] New IBeacon scan [" + this + "]");
		List<LocationApi> trackedBeacons = new LinkedList();
		Logger.d(TAG, "[qamark] Tracked UUID: " + IBeaconsPreferences.getBeaconsUUID(this.context) + " [" + this + "]");
		try {
			Logger.d(TAG, "[qamark] Tracked iBeacons: " + LocationManager.getLocations(this.context, LocationPreferences.getCurrentLocationsState(this.context).getTrackedBeaconsIds()));
		} catch (Exception e) {
			Logger.e(TAG, "Failed to get tracked beacons");
		}
		Logger.d(TAG, "[qamark] Last scan iBeacons: " + this.lastScanBeacons);
	}
}
