/*
 * Stores the SDK's location settings and runtime location bookkeeping as preference values; each
 * typed getter falls back to a DEFAULT_ constant when nothing is stored. Geofence states, the
 * current reference area and LocationsState are converted to and from JSON before being written
 * under their own keys. JSON errors are caught and leave an empty list, a null, an unchanged
 * stored value or a default state. LocationsState moves geofence ids through queues: a search
 * fills the add and remove queues, a task start copies one queue, and the completion callback
 * moves those ids into or out of the active set and updates GeofenceStateManager. LocationsUrl
 * builds the per-user locations endpoint from registration details.
 */
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.location.Location;

import com.c.a.a.i.g;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.MceServerUrl;
import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.beacons.IBeaconsPreferences;
import com.ibm.mce.sdk.location.cognitive.CustomLocation;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location settings
 */
public class LocationPreferences extends Preferences {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "5725E28, 5725S01, 5725I03\n"
			+ "\u05b2\u00a9 Copyright IBM Corp. 2016, ${YEAR}.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	public static final boolean DEFAULT_ENABLE_LOCATIONS = false;
	public static final JSONArray DEFAULT_PROVIDER_PREFERENCES = new JSONArray();
	/**
	 * Stored through setRefAreaRadius as given; only the sync interval setter applies a MIN_
	 * constant.
	 */
	public static final int DEFAULT_REF_AREA_RADIUS = 100000;
	public static final int MIN_SYNC_RADIUS = 100;
	public static final int DEFAULT_MAX_LOCATIONS_PER_SEARCH = 10;
	public static final int MIN_MAX_LOCATIONS_PER_SEARCH = 1;
	public static final int DEFAULT_MIN_LOCATIONS_PER_SEARCH = 1;
	public static final int MIN_MIN_LOCATIONS_PER_SEARCH = 1;
	public static final int DEFAULT_LOCATIONS_SEARCH_RADIUS = 2000;
	public static final int MIN_LOCATIONS_SEARCH_RADIUS = 1;
	/**
	 * Minimum in seconds; setSyncInterval multiplies it by 1000, so any interval below 300000 ms
	 * is raised to 300000.
	 */
	public static final int MIN_SYNC_INTERVAL = 300;
	/**
	 * Seconds; getSyncInterval returns 900 * 1000 = 900000 ms when nothing is stored.
	 */
	public static final int DEFAULT_SYNC_INTERVAL = 900;
	/**
	 * Seconds; getLocationResponsiveness turns it into a 300000 ms default.
	 */
	public static final int DEFAULT_LOCATION_RESPONSIVENESS = 300;
	public static final int MIN_LOCATION_RESPONSIVENESS = 1;
	public static final int DEFAULT_DEFAULT_DWELL_TIME = 60;

	private static final String PROVIDER_PREFERENCES = "providerPreferences";
	private static final String ENABLE_LOCATIONS = "ENABLE_LOCATIONS";
	private static final String REF_AREA_RADIUS = "REF_AREA_RADIUS";
	private static final String MAX_LOCATIONS_PER_SEARCH = "MAX_LOCATIONS_PER_SEARCH";
	private static final String MIN_LOCATIONS_PER_SEARCH = "MIN_LOCATIONS_PER_SEARCH";
	private static final String LOCATIONS_SEARCH_RADIUS = "LOCATIONS_SEARCH_RADIUS";
	private static final String SYNC_INTERVAL = "SYNC_INTERVAL";
	private static final String CURRENT_REF_AREA = "CURRENT_REF_AREA";
	private static final String CURRENT_LOCATIONS_STATE = "CURRENT_LOCATIONS_STATE";
	private static final String LOCATION_RESPONSIVENESS = "LOCATION_RESPONSIVENESS";
	private static final String DEFAULT_DWELL_TIME = "defaultDwellTime";
	/**
	 * Package-visible, unlike the other keys, so other classes in this package can refer to the
	 * geofence state entry.
	 */
	static final String GEOFENCE_STATES = "geofence_states";

	static {
		// The array is built in this order, "gps" then "network", and stays a shared mutable
		// static instance.
		DEFAULT_PROVIDER_PREFERENCES.put("gps");
		DEFAULT_PROVIDER_PREFERENCES.put("network");
	}

	static final LocationsUrl URL = new LocationsUrl();

	/**
	 * All eight keys are required and any missing one throws JSONException; lat and lng are
	 * narrowed from double to float.
	 */
	static GeofenceState geofenceStateFromJSON(JSONObject json) throws JSONException {
		return new GeofenceState(json.getString("id"), (float) json
				.getDouble("lat"), (float) json.getDouble("lng"),
				json.getInt("radius"), json.getInt("dwellTime"),
				json.getBoolean("entered"), json.getBoolean("dwelled"),
				json.getBoolean("active"));
	}

	static JSONObject geofenceStateToJSON(GeofenceState state) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", state.getId());
		json.put("lat", state.getLatitude());
		json.put("lng", state.getLongitude());
		json.put("radius", state.getRadius());
		json.put("dwellTime", state.getDwellTime());
		json.put("entered", state.isEntered());
		json.put("dwelled", state.isDwelled());
		json.put("active", state.isActive());
		return json;
	}

	/**
	 * Stops at the first element that is not a valid geofence object and throws, so callers get no
	 * partial list; order is kept.
	 */
	static List<GeofenceState> geofenceStatesFromJSONArray(JSONArray array) throws JSONException {
		List<GeofenceState> states = new LinkedList<GeofenceState>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			states.add(geofenceStateFromJSON(json));
		}
		return states;
	}

	/**
	 * A null list gives an empty array instead of an exception.
	 */
	static JSONArray geofenceStatesToJSONArray(List<GeofenceState> states) throws JSONException {
		JSONArray array = new JSONArray();
		if (states != null) {
			for (GeofenceState state : states) {
				array.put(geofenceStateToJSON(state));
			}
		}
		return array;
	}

	/**
	 * Starts from a fresh state and fills it from the stored JSON. If fromJSON throws partway, the
	 * fields read before the failure stay set and the rest keep their defaults.
	 */
	public static LocationsState getCurrentLocationsState(Context context) {
		LocationsState result = new LocationsState(context);
		String string = getString(context, CURRENT_LOCATIONS_STATE, null);
		if (string != null) {
			try {
				result.fromJSON(JSONObjectInstrumentation.init(string));
			} catch (JSONException e) {
				// Ignore
			}
		}
		return result;
	}

	/**
	 * Returns null both when nothing is stored and when the stored JSON cannot be read.
	 */
	static ReferenceArea getCurrentRefArea(Context context) {
		ReferenceArea result = null;
		String json = getString(context, CURRENT_REF_AREA, null);
		if (json != null) {
			try {
				result = LocationUtil.refAreaFromJSON(JSONObjectInstrumentation.init(json));
			} catch (JSONException e) {
				// Ignore
			}
		}
		return result;
	}

	public static int getDefaultDwellTime(Context context) {
		return getInt(context, DEFAULT_DWELL_TIME, DEFAULT_DEFAULT_DWELL_TIME);
	}

	/**
	 * The stored default is the string "[]"; any JSONException from reading or converting the
	 * entries yields a new empty list.
	 */
	public static List<GeofenceState> getGeofenceStates(Context context) {
		List<GeofenceState> result;
		try {
			JSONArray array = g.a(getString(context, GEOFENCE_STATES,
					"[]"));
			result = geofenceStatesFromJSONArray(array);
		} catch (JSONException e) {
			result = new LinkedList<GeofenceState>();
		}
		return result;
	}

	/**
	 * Value is in milliseconds; the default is 300 seconds times 1000.
	 */
	static long getLocationResponsiveness(Context context) {
		return getLong(context, LOCATION_RESPONSIVENESS, DEFAULT_LOCATION_RESPONSIVENESS * 1000L);
	}

	static int getLocationsSearchRadius(Context context) {
		return getInt(context, LOCATIONS_SEARCH_RADIUS, DEFAULT_LOCATIONS_SEARCH_RADIUS);
	}

	static int getMaxLocationsPerSearch(Context context) {
		return getInt(context, MAX_LOCATIONS_PER_SEARCH, DEFAULT_MAX_LOCATIONS_PER_SEARCH);
	}

	static int getMinLocationsPerSearch(Context context) {
		return getInt(context, MIN_LOCATIONS_PER_SEARCH, DEFAULT_MIN_LOCATIONS_PER_SEARCH);
	}

	/**
	 * When nothing is stored the read starts from the string "[]", not from
	 * DEFAULT_PROVIDER_PREFERENCES; a JSONException yields an empty array.
	 */
	public static JSONArray getProviderPreferences(Context context) {
		JSONArray array;
		try {
			array = g.a(getString(context, PROVIDER_PREFERENCES, "[]"));
		} catch (JSONException e) {
			array = new JSONArray();
		}
		return array;
	}

	static int getRefAreaRadius(Context context) {
		return getInt(context, REF_AREA_RADIUS, DEFAULT_REF_AREA_RADIUS);
	}

	static long getSyncInterval(Context context) {
		return getLong(context, SYNC_INTERVAL, DEFAULT_SYNC_INTERVAL * 1000L);
	}

	public static boolean isEnableLocations(Context context) {
		return getBoolean(context, ENABLE_LOCATIONS, DEFAULT_ENABLE_LOCATIONS);
	}

	/**
	 * A null state is replaced by a new empty one (radius -1, all sets empty) and stored. If
	 * serialization fails, the previously stored value is left untouched.
	 */
	public static void setCurrentLocationsState(Context context, LocationsState state) {
		if (state == null) {
			state = new LocationsState(context);
		}
		try {
			setString(context, CURRENT_LOCATIONS_STATE, JSONObjectInstrumentation.toString(state.toJson()));
		} catch (JSONException e) {
			// Ignore
		}
	}

	public static void setCurrentRefArea(Context context, ReferenceArea refArea) {
		if (refArea == null) {
			// A null area writes null in place of the JSON.
			setString(context, CURRENT_REF_AREA, null);
		} else {
			try {
				JSONObject json = LocationUtil.refAreaToJSON(refArea);
				setString(context, CURRENT_REF_AREA, JSONObjectInstrumentation.toString(json));
			} catch (JSONException e) {
				// Ignore
			}
		}
	}

	public static void setDefaultDwellTime(Context context, int defaultDwellTime) {
		setInt(context, DEFAULT_DWELL_TIME, defaultDwellTime);
	}

	public static void setEnableLocations(Context context, boolean enableOffers) {
		setBoolean(context, ENABLE_LOCATIONS, enableOffers);
	}

	public static void setGeofenceStates(Context context, List<GeofenceState> geofences) {
		try {
			JSONArray array = geofenceStatesToJSONArray(geofences);
			String string = g.a(array);
			setString(context, GEOFENCE_STATES, string);
		} catch (JSONException e) {
			// Ignore
		}
	}

	public static void setLocationResponsiveness(Context context, long responsiveness) {
		setLong(context, LOCATION_RESPONSIVENESS, responsiveness);
	}

	public static void setLocationsSearchRadius(Context context, int searchRadius) {
		setInt(context, LOCATIONS_SEARCH_RADIUS, searchRadius);
	}

	public static void setMaxLocationsPerSearch(Context context, int maxCount) {
		setInt(context, MAX_LOCATIONS_PER_SEARCH, maxCount);
	}

	public static void setMinLocationsPerSearch(Context context, int minCount) {
		setInt(context, MIN_LOCATIONS_PER_SEARCH, minCount);
	}

	public static void setProviderPreferences(Context context, JSONArray providerPrefs) {
		setString(context, PROVIDER_PREFERENCES, g.a(providerPrefs));
	}

	public static void setRefAreaRadius(Context context, int radius) {
		setInt(context, REF_AREA_RADIUS, radius);
	}

	public static void setSyncInterval(Context context, long intervalMillis) {
		// Clamps to the minimum: passing 60000 stores max(300000, 60000) = 300000, while 1200000
		// is stored as is.
		setLong(context, SYNC_INTERVAL, Math.max(MIN_SYNC_INTERVAL * 1000L, intervalMillis));
	}

	/**
	 * Geofence ids move from the search result into geofencesToAdd or geofencesToRemove.
	 * addTaskStarted or removeTaskStarted copies one queue into currentGeofencesInTask, and
	 * geofencesAdded or geofencesRemoved applies the result. Custom locations use ids prefixed
	 * with "custom_"; beacon ids are kept separately.
	 */
	public static class LocationsState {

		private Set<String> activeGeofenceIds = new HashSet<String>();
		private Set<String> trackedIBeaconIds = new HashSet<String>();
		private Set<String> geofencesToAdd = new HashSet<String>();
		private Set<String> geofencesToRemove = new HashSet<String>();
		private Set<String> currentGeofencesInTask = new HashSet<String>();

		private GeofenceStateManager geofenceStateManager;
		private Location lastSearchLocation = null;
		private int lastSearchRadius = -1;
		private boolean isTaskActive = false;

		public LocationsState(Context context) {
			geofenceStateManager = GeofenceStateManager.getInstance(context);
		}

		/**
		 * Reads into the existing sets without clearing them. "radius" and the five id arrays are
		 * required, while latitude and longitude are optional. "active" is not read, so a restored
		 * state always has isTaskActive false. Coordinates go through Float.parseFloat.
		 */
		void fromJSON(JSONObject json) throws JSONException {
			if (json.has("latitude")) {
				lastSearchLocation = new Location("");
				lastSearchLocation.setLatitude(Float.parseFloat(json.getString("latitude")));
				lastSearchLocation.setLongitude(Float.parseFloat(json.getString("longitude")));
			}
			lastSearchRadius = json.getInt("radius");

			JSONArray activeIdsArray = json.getJSONArray("activeIds");
			for (int i = 0; i < activeIdsArray.length(); i++) {
				activeGeofenceIds.add(activeIdsArray.getString(i));
			}

			JSONArray addIdsArray = json.getJSONArray("toAddIds");
			for (int i = 0; i < addIdsArray.length(); i++) {
				geofencesToAdd.add(addIdsArray.getString(i));
			}

			JSONArray removeIdsArray = json.getJSONArray("toRemoveIds");
			for (int i = 0; i < removeIdsArray.length(); i++) {
				geofencesToRemove.add(removeIdsArray.getString(i));
			}

			JSONArray currentTaskIdsArray = json.getJSONArray("currentTaskIds");
			for (int i = 0; i < currentTaskIdsArray.length(); i++) {
				currentGeofencesInTask.add(currentTaskIdsArray.getString(i));
			}

			JSONArray iBeaconIdsArray = json.getJSONArray("trackedIBeacons");
			for (int i = 0; i < iBeaconIdsArray.length(); i++) {
				trackedIBeaconIds.add(iBeaconIdsArray.getString(i));
			}
		}

		/**
		 * Copies the queue, so ids queued while the task runs stay for the next round instead of
		 * joining this task.
		 */
		public void addTaskStarted() {
			currentGeofencesInTask = new HashSet<String>(geofencesToAdd);
		}

		/**
		 * Works from the ids passed in, not from currentGeofencesInTask. Each id becomes active,
		 * leaves the add queue and is marked active in GeofenceStateManager. The task set is
		 * cleared even when the array is null.
		 */
		public void geofencesAdded(String[] addedGeofenceIds) {
			if (addedGeofenceIds != null) {
				for (int i = 0; i < addedGeofenceIds.length; i++) {
					String id = addedGeofenceIds[i];
					activeGeofenceIds.add(id);
					geofencesToAdd.remove(id);
					geofenceStateManager.setGeofenceActive(id, true);
				}
			}
			currentGeofencesInTask.clear();
		}

		/**
		 * Only the ids copied by removeTaskStarted are processed; without that call the set is
		 * empty or holds a prior task's ids.
		 */
		public void geofencesRemoved() {
			for (String id : currentGeofencesInTask) {
				activeGeofenceIds.remove(id);
				geofencesToRemove.remove(id);
				geofenceStateManager.setGeofenceActive(id, false);
			}
			currentGeofencesInTask.clear();
		}

		/**
		 * These getters return the live sets, so changes made by callers alter this state
		 * directly.
		 */
		public Set<String> getActiveGeofenceIds() {
			return activeGeofenceIds;
		}

		public Set<String> getCurrentGeofencesInTask() {
			return currentGeofencesInTask;
		}

		public Set<String> getGeofencesToAdd() {
			return geofencesToAdd;
		}

		public Set<String> getGeofencesToRemove() {
			return geofencesToRemove;
		}

		public Location getLastSearchLocation() {
			return lastSearchLocation;
		}

		public int getLastSearchRadius() {
			return lastSearchRadius;
		}

		public Set<String> getTrackedBeaconsIds() {
			return trackedIBeaconIds;
		}

		public boolean isTaskActive() {
			return isTaskActive;
		}

		public void removeTaskStarted() {
			currentGeofencesInTask = new HashSet<String>(geofencesToRemove);
		}

		public void setIsTaskActive(boolean active) {
			isTaskActive = active;
		}

		/**
		 * Re-queues updated locations that are already active. For example, an active
		 * CustomLocation with id "5" puts "custom_5" back into geofencesToAdd. Inactive ids are
		 * ignored here.
		 */
		public void setUpdatedLocations(List<LocationApi> locations) {
			for (LocationApi location : locations) {
				String currentId = location.getId();
				if (location instanceof CustomLocation) {
					currentId = "custom_" + currentId;
				}
				if (activeGeofenceIds.contains(currentId)) {
					geofencesToAdd.add(currentId);
				}
			}
		}

		public void taskCompleted() {
			currentGeofencesInTask.clear();
		}

		JSONObject toJson() throws JSONException {
			JSONObject json = new JSONObject();
			if (lastSearchLocation != null) {
				json.put("latitude", String.valueOf(lastSearchLocation.getLatitude()));
				json.put("longitude", String.valueOf(lastSearchLocation.getLongitude()));
			}
			// "radius" is always written, -1 when no search has run, because fromJSON requires it.
			json.put("radius", lastSearchRadius);

			json.put("active", isTaskActive);
			json.put("activeIds", new JSONArray(activeGeofenceIds));
			json.put("toAddIds", new JSONArray(geofencesToAdd));
			json.put("toRemoveIds", new JSONArray(geofencesToRemove));
			json.put("currentTaskIds", new JSONArray(currentGeofencesInTask));
			json.put("trackedIBeacons", new JSONArray(trackedIBeaconIds));

			return json;
		}

		/**
		 * The add and remove queues are never cleared here, so they build up until tasks drain
		 * them. Example: active {a, b}, and the search returns geofences a and c plus
		 * CustomLocation x, so toAdd gains c and custom_x and toRemove gains b. Any other
		 * LocationApi type counts as a beacon.
		 */
		public void updateSearch(Location lastSearchLocation, int lastSearchRadius,
								 List<LocationApi> searchedGeofences) {
			// Beacon ids are rebuilt from scratch on every search, unlike the geofence sets.
			trackedIBeaconIds.clear();
			this.lastSearchLocation = lastSearchLocation;
			this.lastSearchRadius = lastSearchRadius;

			Set<String> newGeofenceIds = new HashSet<String>();
			for (LocationApi location : searchedGeofences) {
				if (location instanceof MceGeofence || location instanceof CustomLocation) {
					String currentId = location.getId();
					if (location instanceof CustomLocation) {
						currentId = "custom_" + currentId;
					}
					newGeofenceIds.add(currentId);
					if (!activeGeofenceIds.contains(currentId)) {
						geofencesToAdd.add(currentId);
					}
				} else {
					trackedIBeaconIds.add(location.getId());
				}
			}

			// Runs after the loop because newGeofenceIds must be complete before deciding which
			// active ids have dropped out of the search.
			for (String id : activeGeofenceIds) {
				if (!newGeofenceIds.contains(id)) {
					geofencesToRemove.add(id);
				}
			}
		}
	}

	/**
	 * Holds two locations, a radius and the last sync time; only lastSynched can change after
	 * construction.
	 */
	public static class ReferenceArea {
		private Location location;
		private Location realLocation;
		private int radius;
		private Date lastSynched;

		public ReferenceArea(Location location, Location realLocation, int radius, Date lastSynched) {
			this.location = location;
			this.realLocation = realLocation;
			this.radius = radius;
			this.lastSynched = lastSynched;
		}

		public Date getLastSynched() {
			return lastSynched;
		}

		public Location getLocation() {
			return location;
		}

		public int getRadius() {
			return radius;
		}

		public Location getRealLocation() {
			return realLocation;
		}

		public void setLastSynched(Date lastSynched) {
			this.lastSynched = lastSynched;
		}
	}

	static class LocationsUrl extends MceServerUrl {

		static final String LOCATIONS_PART = "locations";


		final String getLocationsUrl(Context context) {
			return getLocationsUrl(getBaseUrl(), context);
		}

		/**
		 * Reads the registration details and app key on every call. The query string is
		 * "?uuid=<value>" only when a beacons UUID is stored, otherwise empty. The segments go to
		 * buildURL in order: dla, 1.0, apps, app key, users, user id, channels, channel id,
		 * locations, query.
		 */
		final String getLocationsUrl(String urlBase, Context context) {
			RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
			String uuid = IBeaconsPreferences.getBeaconsUUID(context);
			String queryString = "";
			if (uuid != null) {
				queryString = "?uuid=" + uuid;
			}
			return buildURL(urlBase, "dla", "1.0", "apps",
					MceSdk.getRegistrationClient().getAppKey(context),
					"users", rd.getUserId(), "channels", rd.getChannelId(),
					LOCATIONS_PART, queryString);
		}
	}
}
