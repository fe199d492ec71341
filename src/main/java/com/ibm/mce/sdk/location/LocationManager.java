/*
 * Keeps the device's set of nearby tracked locations (geofences, iBeacons and custom locations) in
 * step with its position and with the server. registerNearbyLocations queries the local database
 * with a radius that getRelevantLocations tunes through SearchRadiusIterator, adds custom
 * locations reported by CognitiveLocationManager, and stores the result in LocationPreferences
 * before GeofencesManager applies it. syncCurrentReferenceArea posts the reference area to the
 * server, applies deleted and new locations to the databases, then refreshes that same stored
 * state. Both methods change that state while holding GeofencesManager.GEOFENCE_OPERATIONS_SYNC.
 * enableLocationSupport and disableLocationSupport schedule or cancel the sync alarm and flip the
 * stored enabled flag.
 */
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.location.Location;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.beacons.IBeacon;
import com.ibm.mce.sdk.beacons.IBeaconsPreferences;
import com.ibm.mce.sdk.beacons.MceBluetoothScanner;
import com.ibm.mce.sdk.location.cognitive.CognitiveLocationDatabaseHelper;
import com.ibm.mce.sdk.location.cognitive.CognitiveLocationManager;
import com.ibm.mce.sdk.location.cognitive.CustomLocation;
import com.ibm.mce.sdk.location.cognitive.CustomRule;
import com.ibm.mce.sdk.util.HttpHelper;
import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.AlarmScheduler;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationManager {
	private final static String TAG = "@Location.@Manager";
	
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n" +
		"5725E28, 5725S01, 5725I03\n" +
		"\u05b2\u00a9 Copyright Example Vendor 2016, ${YEAR}." +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Pairs an open cursor with the radius reported for it; the cursor is not closed here, so
	 * whoever takes it must close it, as registerNearbyLocations and syncCurrentReferenceArea do.
	 */
	public static class LocationsSearchResult {
		private LocationsDatabaseHelper.LocationCursor searchResults;
		private int resultsRadius;
		
		public LocationsSearchResult(LocationsDatabaseHelper.LocationCursor searchResults,
									int resultsRadius)
		{
			this.searchResults = searchResults;
			this.resultsRadius = resultsRadius;
		}
		
		public int getResultsRadius() {
			return resultsRadius;
		}
		
		public LocationsDatabaseHelper.LocationCursor getSearchResults() {
			return searchResults;
		}
	}
	
	/**
	 * Finds a radius by doubling until a search returns too many results, then by binary search
	 * between minRadius (last radius with too few) and maxRadius (last radius with too many, -1
	 * until one is seen). Example with start 1000 and limit 10000: too few gives 2000, too few
	 * gives 4000, too many gives 3000, too few then gives 3500.
	 */
	private static class SearchRadiusIterator {
		private int currentRadius;
		private int minRadius;
		private int maxRadius;
		private int radiusLimit;
		
		public SearchRadiusIterator(int initialRadius, int radiusLimit) {
			this.currentRadius = initialRadius;
			this.minRadius = 0;
			this.maxRadius = -1;
			this.radiusLimit = radiusLimit;
		}
		
		/**
		 * Returns -1 once the radius already equals the limit, so a doubled radius capped at the
		 * limit gets exactly one search at the limit before the search ends.
		 */
		public int increaseSearchRadius() {
			if (currentRadius == radiusLimit)
				return -1; // we've already hit the limit - return -1
			
			minRadius = currentRadius;
			
			// With no upper bound seen yet the radius doubles, e.g. 6000 doubles to 12000 and is
			// capped to a limit of 10000.
			if (maxRadius == -1) { // we didn't hit the upper limit yet
				// double the radius
				currentRadius *= 2;
				
				// make sure not to reach beyond our limit
				if (currentRadius > radiusLimit)
					currentRadius = radiusLimit;
				
			} else { 
				// we already hit the upper limit - we're somewhere in the binary search
				//make sure there's still a range to pick from
				if (maxRadius - currentRadius < 2)
					return -1; // return -1 to indicate there's no range left to search
			
				// pick a radius somewhere in between the current and top search distances
				currentRadius += (maxRadius - currentRadius)/2;
			}
			
			return currentRadius;
		}
		
		/**
		 * minRadius starts at 0, so too many results on the first search halves the radius, e.g.
		 * 1000 becomes 1000 - (1000-0)/2 = 500; a gap under 2 to minRadius returns -1.
		 */
		public int decreaseSearchRadius() {
			if (currentRadius - minRadius < 2)
				return -1;
			
			// set the current value as the max value - all future values must be smaller
			maxRadius = currentRadius;
			
			// pick a radius somewhere in between the current and low search distances
			currentRadius -= (currentRadius - minRadius)/2;
			
			return currentRadius;
		}
	}
	
	/**
	 * Returns the radius used for the search, or 0 for a null location. The lock keeps this
	 * read-modify-write of the stored state from interleaving with the refresh at the end of
	 * syncCurrentReferenceArea.
	 */
	public static int registerNearbyLocations(Context context, Location location) {
		synchronized (GeofencesManager.GEOFENCE_OPERATIONS_SYNC) {
			if (location==null) {
				Logger.e(TAG, "registerNearbyLocations received a null location");
				return 0;
			}
			
			Logger.v(TAG, "registerNearbyLocations: was called with location: "+createDebugString(location));
		
			// get the current state of the updates
			LocationPreferences.LocationsState currentState = LocationPreferences.getCurrentLocationsState(context);
			
			// Search for the closest geofences based on that particular location
			LocationsSearchResult searchResult = getRelevantLocations(context, location);
			// The loop below reads a row before the first moveToNext, so it expects the cursor to
			// arrive on its first row when it has any.
			LocationsDatabaseHelper.LocationCursor geofencesCursor = searchResult.getSearchResults();
			
			// we found locations 
			List<LocationApi> locations = new LinkedList<LocationApi>();
			if (geofencesCursor.getCount() > 0) {
				do {
					// Store the nearby locations
					locations.add(geofencesCursor.getLocation());
				} while (geofencesCursor.moveToNext());
			}
			// Closed here because the rows are already copied into the list and the search result
			// owns no other cleanup.
			geofencesCursor.close();
			// find relevant custom locations
			for (CustomLocation customLocation: CognitiveLocationManager.reportDeviceLocation(context, location)) {
				// Custom locations without a place id are left out of the tracked set.
				if (customLocation.getPlaceId() != null)
					locations.add(customLocation);
			}
			Logger.v(TAG, "[qamark] Relevant locations for "+location+" are: "+locations+". search radius is "+searchResult.getResultsRadius());
			
			// The stored state records the search center, radius and location list; it only takes
			// effect once written back on the next step.
			currentState.updateSearch(location, searchResult.getResultsRadius(), locations);
			
			// write the new state to preferences
			LocationPreferences.setCurrentLocationsState(context, currentState);
			
			// The scanner preference follows the tracked beacons: turned off when none are
			// tracked, turned on when some are and it is off.
			if (currentState.getTrackedBeaconsIds().isEmpty() &&
				IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
				// we have no iBeacon that we track - disable the bluetooth scanner
				Logger.v(TAG, "No iBeacons in relevant locations. Disabling bluetooth scanner");
				IBeaconsPreferences.setBluetoothScannerEnabled(context, false);
			} else if (!currentState.getTrackedBeaconsIds().isEmpty() &&
					!IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
				// we have iBeacons to track but the bluetooth scanner is not running - re-enable it
				Logger.v(TAG, "Found iBeacons in relevant locations. Enabling bluetooth scanner");
				IBeaconsPreferences.setBluetoothScannerEnabled(context, true);
				// The preference is read again before starting the scanner, so the scanner only
				// starts if the enabled flag was actually stored.
				if (IBeaconsPreferences.isBluetoothScannerEnabled(context))
					MceBluetoothScanner.startBluetoothScanner(context);
			}
			
			// set up the geofence operations
			GeofencesManager geofences = GeofencesManager.getInstance(context);
			// Runs after the new state is stored, so the geofence operations are built from the
			// updated location set.
			geofences.ensureGeofenceOperations();
			
			return searchResult.getResultsRadius();
		}
	}
	
	private static String createDebugString(Location location) {
		return "lat = " + location.getLatitude() + " lng = " + location.getLongitude() +
		          " provider = " + location.getProvider() + " accuracy = " +
		          location.getAccuracy();
	}

	/**
	 * Starts at the configured radius and may grow up to the current reference area's radius,
	 * aiming for a result count between the configured minimum and maximum. If the iterator runs
	 * out of radii, the cursor from the last query tried is returned, but the reported radius is
	 * reset to the reference area radius.
	 */
	public static LocationsSearchResult getRelevantLocations(Context context, Location location)
	{
		int defaultRadius = LocationPreferences.getLocationsSearchRadius(context);
		int minResultsInSearch = LocationPreferences.getMinLocationsPerSearch(context);
		int maxResultsInSearch = LocationPreferences.getMaxLocationsPerSearch(context);
		LocationsDatabaseHelper.LocationCursor locationCursor = null;
		LocationsDatabaseHelper locationsDb = LocationsDatabaseHelper.geGeofencesDatabaseHelper(context);
		int maxRadius = LocationPreferences.getCurrentRefArea(context).getRadius();
		
		SearchRadiusIterator radiusIterator = new SearchRadiusIterator(defaultRadius, maxRadius);
		int radius = defaultRadius;

		Logger.v(TAG, "Starting search for  "+location.getLatitude()+", "+location.getLongitude()+" with radius "+radius);
		do {	
			// Each earlier cursor is closed before the next query, so only the final one stays
			// open and is handed to the caller.
			if (locationCursor != null)
				locationCursor.close();
			// search for the locations around this location within the current radius
			locationCursor = locationsDb.findLocations(LocationUtil.getLocationBounds((float)location.getLatitude(), (float)location.getLongitude(), radius));
			int resultCount = locationCursor.getCount();
			Logger.v(TAG, "Search iter: "+location.getLatitude()+", "+location.getLongitude()+" with radius "+radius+" and got "+resultCount+" results");
			// Example with minimum 5 and maximum 20: 3 results grows the radius, 25 shrinks it,
			// and 12 stops the loop with this cursor.
			if (resultCount < minResultsInSearch) {
				// too few results - extend the search radius
				radius = radiusIterator.increaseSearchRadius();
			} else if (resultCount > maxResultsInSearch) {
				// too many results - decrease the search radius
				radius = radiusIterator.decreaseSearchRadius();
			} else {
				// we're within our limits - choose these results
				Logger.v(TAG, "Searched " + location.getLatitude() + ", " + location.getLongitude() + " with radius "+radius+" and got "+resultCount+" results");
				break;
			}
		} while (radius != -1); // continue searching only as long as there are possible distances to try within the max radius
		
		// if we got here no radius within the limits gave a fitting number of results
		if (radius == -1) {
			radius = LocationPreferences.getCurrentRefArea(context).getRadius();
			Logger.v(TAG, "Search radius got to -1. Returning search results with radius "+radius);
		}
		
		
		return new LocationsSearchResult(locationCursor, radius);
	}
	
	/**
	 * Returns null when no row matches; the finally block closes the cursor on both returns.
	 */
	public static MceLocation getLocation(Context context, String locationId) {
		LocationsDatabaseHelper locationsDbHelper = LocationsDatabaseHelper.geGeofencesDatabaseHelper(context);
		LocationsDatabaseHelper.LocationCursor cursor = locationsDbHelper.getLocation(locationId);
		try {
			if (cursor.getCount() > 0) {
				return cursor.getLocation();
			} else {
				return null;
			}
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * Ids prefixed "custom_" are looked up, with the prefix stripped, in the cognitive location
	 * database; for example "custom_42" is looked up as "42". Other ids go to the geofence
	 * database. Each database is queried only if it has ids, and ordinary ids are kept in a set so
	 * duplicates are queried once.
	 */
	public static List<LocationApi> getLocations(Context context, Set<String> locationsIds) {
		List<LocationApi> locations = new LinkedList<LocationApi>();
		
		// split to custom and normal ids
		Set<String> ordinaryIds = new HashSet<String>();
		List<Object> customIds = new LinkedList<Object>();
		for (String id: locationsIds) {
			if (id.startsWith("custom_")) {
				customIds.add(id.substring("custom_".length()));
			} else {
				ordinaryIds.add(id);
			}
		}
		
		// get ordinary locations
		if (!ordinaryIds.isEmpty()) {
			LocationsDatabaseHelper locationsDbHelper = LocationsDatabaseHelper.geGeofencesDatabaseHelper(context);
			LocationsDatabaseHelper.LocationCursor cursor = locationsDbHelper.getLocations(ordinaryIds);
			if (cursor.getCount() > 0) {
				do {
					locations.add(cursor.getLocation());
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		if (!customIds.isEmpty()) {
			for (CustomLocation customLocation: 
					CognitiveLocationDatabaseHelper.getInstance(context).getCustomLocationAccess().getInstances(customIds)) {
				locations.add(customLocation);
			}
		}
		return locations;
	}
	
	/**
	 * Returns every stored geofence and beacon, followed by the custom locations that
	 * CognitiveLocationManager reports as active.
	 */
	public static List<LocationApi> getAllLocations(Context context) {
		LocationsDatabaseHelper locationsDbHelper = LocationsDatabaseHelper.geGeofencesDatabaseHelper(context);
		
		List<LocationApi> locations = new LinkedList<LocationApi>();
		LocationsDatabaseHelper.LocationCursor cursor = locationsDbHelper.getAllLocations();
		if (cursor.getCount() > 0) {
			do {
				locations.add(cursor.getLocation());
			} while (cursor.moveToNext());
		}
		cursor.close();
		locations.addAll(CognitiveLocationManager.getActiveCustomLocations(context));
		return locations;
	}

	/**
	 * Throws if the device lacks a channel id or user id, or if the server call fails. The stored
	 * reference area is written only at the very end, so any exception leaves the old last-synced
	 * date in place for the next attempt.
	 */
	public static void syncCurrentReferenceArea(Context context, LocationPreferences.ReferenceArea refArea, Location refLocation) throws Exception {
		RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
		// check that we seem to be registered
		if (registrationDetails.getChannelId()==null || registrationDetails.getUserId()==null) {
			Logger.i(TAG, "Device not registered - not getting geofences");
			throw new Exception("Not Registered");
		}
		
		JSONObject locationJson = generateLocationJson(context, refArea.getLocation(), refArea.getRadius(), refArea.getLastSynched());
		Logger.v(TAG, "Sending the following location json: "+locationJson.toString());
		
		String locationsUrl = LocationPreferences.URL.getLocationsUrl(context);
		Logger.v(TAG, "Locations sync using url: "+locationsUrl+" and payload: "+locationJson);
		
		HttpHelper.Response response = HttpHelper.postJson(locationsUrl, locationJson.toString());
		// Status 200, 202 or 204 passes; otherwise only a body of "SUCCESS" (any case) lets the
		// call continue, and every other response throws with the codes and messages.
		if(response.getHttpResponseCode()!=HttpURLConnection.HTTP_OK && response.getHttpResponseCode()!=HttpURLConnection.HTTP_ACCEPTED
				&& response.getHttpResponseCode()!=HttpURLConnection.HTTP_NO_CONTENT
				&& !response.getResponseMessage().equalsIgnoreCase("SUCCESS")){
			throw new Exception("Server call failed "+response.getHttpResponseCode()+", "+response.getResponseMessage()+" , "+response.getHttpResponseMessage());
		}
		
		
		List<LocationApi> updatedLocations = new LinkedList<LocationApi>();
		// The body must be JSON with a "lastSynced" string; getString throws JSONException when
		// the key is missing.
		JSONObject locationResponseJson = new JSONObject(response.getResponseMessage());
		String lastSynchedStr = locationResponseJson.getString("lastSynced");
		Date lastSynchedDate = Iso8601.toDate(lastSynchedStr);
		Logger.d(TAG, "Checking for cached data: "+refArea.getLastSynched()+", "+lastSynchedDate+" ("+lastSynchedStr+")");

		// The same last-synced time as the stored one means nothing changed, so the method returns
		// before touching the databases or preferences.
		if (refArea.getLastSynched()!=null && refArea.getLastSynched().getTime()==lastSynchedDate.getTime()) {
			Logger.d(TAG, "Got cached location results. Aborting...");
			return;
		}
		
		LocationsDatabaseHelper helper = LocationsDatabaseHelper.geGeofencesDatabaseHelper(context);
				
		// Deletions are optional and are applied before the new locations are stored.
		JSONArray deletedArray = locationResponseJson.optJSONArray("deletedLocationIds");
		if (deletedArray!=null) {
			Logger.d(TAG, "Deleting locations: "+deletedArray);
			for (int i=0; i<deletedArray.length(); ++i) {
				helper.deleteLocationById(deletedArray.getString(i));
			}
		}

		// The "locations" array is required. Entries of unknown type come back null and are
		// skipped. Geofences and beacons are stored with their bounds and counted as updated,
		// while custom locations go only to the cognitive database.
		JSONArray locationsArray = locationResponseJson.getJSONArray("locations");
		for (int i=0; i<locationsArray.length(); ++i) {
			JSONObject geofenceJson = locationsArray.getJSONObject(i);
			LocationApi geofence = locationFromJson(context, geofenceJson);
			if (geofence!=null) {
				if (geofence instanceof MceGeofence) {
					// store the geofence with its bounds
					MceGeofence mceGeofence = (MceGeofence)geofence;
					helper.addGeofence(mceGeofence, LocationUtil.getLocationBounds(mceGeofence.getLatitude(), mceGeofence.getLongitude(), mceGeofence.getRadius()));
					updatedLocations.add(mceGeofence);
				} else if (geofence instanceof IBeacon) {
					IBeacon beacon = (IBeacon) geofence;
					helper.addIBeacon(beacon, LocationUtil.getLocationBounds(beacon.getLatitude(), beacon.getLongitude(), beacon.getRadius()));
					updatedLocations.add(beacon);
				} else if (geofence instanceof CustomLocation) {
					CognitiveLocationDatabaseHelper.getInstance(context).getCustomLocationAccess().add((CustomLocation)geofence);
				}
			}
		}
		
		// Only the in-memory area changes here; it is persisted on the last line of the method.
		refArea.setLastSynched(lastSynchedDate);
		
		Logger.d(TAG, "Locations received "+locationResponseJson+" - new last synched: "+lastSynchedStr);
		
		// registerNearbyLocations takes this same lock inside this block; Java monitors are
		// reentrant, so the nested call does not block.
		synchronized (GeofencesManager.GEOFENCE_OPERATIONS_SYNC) {
			// update the geofences
			LocationPreferences.LocationsState currState = LocationPreferences.getCurrentLocationsState(context);
			// With an earlier search on record, the set is refreshed at that search's center and
			// radius. Without one, tracking is first set up from the reference area's real
			// location and location updates are started.
			if (currState.getLastSearchLocation()!=null) {
				Logger.v(TAG, "Location updates are operational");
				// location tracking is set up - use the last location to update the current location set
				List<LocationApi> nearbyLocations = new LinkedList<LocationApi>();
				// Custom locations are evaluated against the refLocation argument, not the stored
				// search location.
				for (CustomLocation customLocation: CognitiveLocationManager.reportDeviceLocation(context, refLocation)) {
					if (customLocation.getPlaceId() != null)
						nearbyLocations.add(customLocation);
				}
				if (!updatedLocations.isEmpty()) {
					currState.setUpdatedLocations(updatedLocations);
					
					// see if any of the updated geofences is in the relevant area
					LocationsSearchResult relevantLocations = findLocations(currState.getLastSearchLocation(), currState.getLastSearchRadius(), helper);
					if (relevantLocations.getSearchResults().getCount() > 0) {
						do {
							// Store the nearby locations
							nearbyLocations.add(relevantLocations.getSearchResults().getLocation());
						} while (relevantLocations.getSearchResults().moveToNext());
					}
					relevantLocations.getSearchResults().close();
				}
				
				//reset the current search results if there's something to reset
				if (!nearbyLocations.isEmpty()) {
					Logger.v(TAG, "[qamark] Relevant locations for "+currState.getLastSearchLocation()+" are: "+nearbyLocations);
					currState.updateSearch(currState.getLastSearchLocation(), currState.getLastSearchRadius(), nearbyLocations);
					LocationPreferences.setCurrentLocationsState(context, currState);
				}
				
				//ensure that the geofence operations are set correctly
				GeofencesManager geofences = GeofencesManager.getInstance(context);
				geofences.ensureGeofenceOperations();
			} else {
				// location tracking is not set up yet - start it up 
				Logger.v(TAG, "Updating current geofences with new location");
				registerNearbyLocations(context, refArea.getRealLocation());
				LocationRetrieveService.startLocationUpdates(context);
			}
		}
				
		LocationPreferences.setCurrentRefArea(context, refArea);
	}
	
	/**
	 * Requires "locationId" and "type"; a missing or zero dwell time falls back to the configured
	 * default. Types "geofence", "ibeacon" and "custom" are built, any other type returns null,
	 * and missing required keys throw JSONException to the caller. Coordinates are narrowed to
	 * float.
	 */
	private static LocationApi locationFromJson(Context context, JSONObject locationJson) throws JSONException {
		String id = locationJson.getString("locationId");
		String type = locationJson.getString("type");
		
		int dwellTime = locationJson.optInt("dwellTime", LocationPreferences.getDefaultDwellTime(context));
		if (dwellTime==0) {
			dwellTime = LocationPreferences.getDefaultDwellTime(context);
		}

		LocationApi location = null;
		
		if ("geofence".equals(type)) {
			float lng = (float)locationJson.getDouble("longitude");
			float lat = (float)locationJson.getDouble("latitude");
			int radius = locationJson.getInt("radius");
			location =  new MceGeofence(id, lat, lng, radius, dwellTime);
		} else if ("ibeacon".equals(type)) {
			float longitude = (float)locationJson.getDouble("longitude");
			float latitude = (float)locationJson.getDouble("latitude");
			String uuidStr = locationJson.getString("uuid");
			int major = locationJson.getInt("major");
			int minor = locationJson.getInt("minor");
			location = new IBeacon(id, uuidStr, major, minor, latitude, longitude, dwellTime);
		} else if ("custom".equals(type)) {
			int radius = locationJson.getInt("radius");
			JSONArray rulesJson = locationJson.getJSONArray("rules");
			List<CustomRule> rules = new LinkedList<CustomRule>();
			// Each rule needs name, operation, threshold and delta, and carries the location id it
			// belongs to.
			for (int i=0; i<rulesJson.length(); ++i) {
				JSONObject ruleJson = rulesJson.getJSONObject(i);
				String name = ruleJson.getString("name");
				String operation = ruleJson.getString("operation");
				double threshold = ruleJson.getDouble("threshold");
				double delta = ruleJson.getDouble("delta");
				rules.add(new CustomRule(id, name, threshold, operation, delta));
			}
			location = new CustomLocation(id, radius, dwellTime, null, rules);
		}
		
		return location;
	}
	
	/**
	 * Runs one query at a fixed radius with no tuning; the caller must close the returned cursor.
	 */
	public static LocationsSearchResult findLocations(Location location, int radius, LocationsDatabaseHelper locationsDb) {
		LocationsDatabaseHelper.LocationCursor locationCursor = locationsDb.findLocations(LocationUtil.getLocationBounds((float)location.getLatitude(), (float)location.getLongitude(), radius));
		return new LocationsSearchResult(locationCursor, radius);
	}
	
	/**
	 * Sends the area center at full double precision, unlike the float bounds used for local
	 * queries, together with the radius and the date of the last successful sync.
	 */
	private static JSONObject generateLocationJson(Context appContext, Location location, int radius, Date lastSynched) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("longitude", location.getLongitude());
		json.put("latitude", location.getLatitude());
		json.put("radius", radius);
		json.put("lastSynced", Iso8601.toString(lastSynched));
		return json;
	}

	/**
	 * On the first enable the alarm is scheduled with true as its second argument, location
	 * updates start and the flag is stored. When support is already enabled, only the alarm is
	 * scheduled again, with false as its second argument.
	 */
	public static void enableLocationSupport(Context applicationContext) {
		if (!LocationPreferences.isEnableLocations(applicationContext)) {
			Logger.d(TAG, "Enabling location support");
			AlarmScheduler scheduler = new AlarmScheduler(applicationContext);
			scheduler.schedule(new LocationSyncAlarmListener(), true, true);
			LocationRetrieveService.startLocationUpdates(applicationContext);
			LocationPreferences.setEnableLocations(applicationContext, true);
		} else {
			// the user already enabled locations and we're just rescheduling the alarm
			Logger.d(TAG, "Re-Enabling location support");
			AlarmScheduler scheduler = new AlarmScheduler(applicationContext);
			scheduler.schedule(new LocationSyncAlarmListener(), false, true);
		}
	}
	
	/**
	 * Has no effect unless support is enabled. It cancels the sync alarm and clears the stored
	 * reference area and location state, so a later enable starts from nothing.
	 */
	public static void disableLocationSupport(Context applicationContext) {
		if (LocationPreferences.isEnableLocations(applicationContext)) {
			Logger.d(TAG, "Disabling location support");
			AlarmScheduler scheduler = new AlarmScheduler(applicationContext);
			scheduler.cancel(applicationContext, new LocationSyncAlarmListener());
			LocationPreferences.setCurrentRefArea(applicationContext, null);
			LocationPreferences.setCurrentLocationsState(applicationContext, null);
			LocationPreferences.setEnableLocations(applicationContext, false);
		}
	}
}
