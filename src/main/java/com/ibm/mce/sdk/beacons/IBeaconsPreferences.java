/*
 * Stores the beacon-scanning settings as static get/set pairs over the inherited Preferences
 * storage, each keyed by one of the private key constants. The scanner reads these settings on
 * every scan cycle. Scan intervals and durations are read as longs, and their getter defaults are
 * in milliseconds. The last detected beacon set is kept as a single string. It is written through
 * IBeaconsJson and g.a, and read back through g.a and IBeaconsJson.
 */
package com.ibm.mce.sdk.beacons;

import android.content.Context;

import com.c.a.a.i.g;
import com.ibm.mce.sdk.Preferences;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class IBeaconsPreferences extends Preferences {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final String BEACONS_UUID = "beaconsUUID";

	private static final String BLUETOOTH_SCANNER_ENABLED = "bluetoothScannerEnabled";

	private static final String BLUETOOTH_FOREGROUND_SCAN_DURATION = "bluetoothForegroundScanDuration";

	private static final String BLUETOOTH_BACKGROUND_SCAN_DURATION = "bluetoothBackgroundScanDuration";

	private static final String BLUETOOTH_FOREGROUND_SCAN_INTERVAL = "bluetoothForegroundScanInterval";

	private static final String BLUETOOTH_BACKGROUND_SCAN_INTERVAL = "bluetoothBackgroundScanInterval";

	public static final int DEFAULT_BLUETOOTH_FOREGROUND_SCAN_INTERVAL = 30;

	public static final int DEFAULT_BLUETOOTH_BACKGROUND_SCAN_INTERVAL = 300;

	public static final int DEFAULT_BLUETOOTH_FOREGROUND_SCAN_DURATION = 5;

	public static final int DEFAULT_BLUETOOTH_BACKGROUND_SCAN_DURATION = 30;

	private static final String BLUETOOTH_SCANNER_PASSIVE = "bluetoothScannerPassive";

	private static final String LAST_SCAN_IBEACONS_KEY = "lastScanIBeacons";

	public static String getBeaconsUUID(Context ctx) {
		return getString(ctx, BEACONS_UUID, null);
	}

	public static long getBluetoothBackgroundScanDuration(Context ctx) {
		// With nothing stored, the default is 30 * 1000 = 30000 ms, which is the matching DEFAULT_
		// constant times 1000; the other three getters follow the same pattern.
		return getLong(ctx, BLUETOOTH_BACKGROUND_SCAN_DURATION, 30 * 1000);
	}

	public static long getBluetoothBackgroundScanInterval(Context ctx) {
		return getLong(ctx, BLUETOOTH_BACKGROUND_SCAN_INTERVAL, 5 * 60 * 1000);
	}

	public static long getBluetoothForegroundScanDuration(Context ctx) {
		return getLong(ctx, BLUETOOTH_FOREGROUND_SCAN_DURATION, 5 * 1000);
	}

	public static long getBluetoothForegroundScanInterval(Context ctx) {
		return getLong(ctx, BLUETOOTH_FOREGROUND_SCAN_INTERVAL, 30 * 1000);
	}

	/**
	 * Returns the beacons saved by setLastScanIBeacons. When nothing has been saved, the "[]"
	 * default is parsed instead.
	 */
	public static Set<DetectedIBeacon> getLastScanIBeacons(Context ctx) {
		try {
			String encodedIBeaconsString = getString(ctx, LAST_SCAN_IBEACONS_KEY, "[]");
			return IBeaconsJson.iBeaconsFromJSONArray(g.a(encodedIBeaconsString));
		} catch (JSONException e) {
			// If the stored text cannot be parsed, the caller gets a new empty set rather than an
			// exception.
			return new HashSet<DetectedIBeacon>();
		}
	}

	/**
	 * The stored flag counts only when the BluetoothManager class can be loaded. If the lookup
	 * throws, the result is false whatever was stored, and the stored default is also false.
	 */
	public static boolean isBluetoothScannerEnabled(Context ctx) {
		try {
			Class.forName("android.bluetooth.BluetoothManager");

			return getBoolean(ctx, BLUETOOTH_SCANNER_ENABLED, false);

		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isBluetoothScannerPassive(Context ctx) {
		return getBoolean(ctx, BLUETOOTH_SCANNER_PASSIVE, false);
	}

	public static void setBeaconsUUID(Context ctx, String uuidToListenFor) {
		setString(ctx, BEACONS_UUID, uuidToListenFor);
	}

	public static void setBluetoothBackgroundScanDuration(Context ctx, long duration) {
		setLong(ctx, BLUETOOTH_BACKGROUND_SCAN_DURATION, duration);
	}

	public static void setBluetoothBackgroundScanInterval(Context ctx, long interval) {
		setLong(ctx, BLUETOOTH_BACKGROUND_SCAN_INTERVAL, interval);
	}

	public static void setBluetoothForegroundScanDuration(Context ctx, long duration) {
		setLong(ctx, BLUETOOTH_FOREGROUND_SCAN_DURATION, duration);
	}

	public static void setBluetoothForegroundScanInterval(Context ctx, long interval) {
		setLong(ctx, BLUETOOTH_FOREGROUND_SCAN_INTERVAL, interval);
	}

	public static void setBluetoothScannerEnabled(Context ctx, boolean enable) {
		setBoolean(ctx, BLUETOOTH_SCANNER_ENABLED, enable);
	}

	public static void setBluetoothScannerPassive(Context ctx, boolean passive) {
		setBoolean(ctx, BLUETOOTH_SCANNER_PASSIVE, passive);
	}

	/**
	 * The set is converted to a JSONArray and encoded with g.a before storing.
	 */
	public static void setLastScanIBeacons(Context ctx, Set<DetectedIBeacon> lastScanIBeacons) {
		try {
			JSONArray jsonSet = IBeaconsJson.iBeaconsSetToJSONArray(lastScanIBeacons);
			String encodedIBeaconsString = jsonSet instanceof JSONArray ? g.a((JSONArray) jsonSet)
					: jsonSet.toString();
			// On a JSONException nothing is written, so the previously stored set stays in place.
			setString(ctx, LAST_SCAN_IBEACONS_KEY, encodedIBeaconsString);
		} catch (JSONException e) {
		}
	}

}
