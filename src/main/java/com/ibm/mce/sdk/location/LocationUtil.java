/*
 * Builds points a given distance and bearing from a center on a sphere, either to shift a location
 * to a random nearby point or to frame a center with a latitude/longitude box, and converts
 * Location and ReferenceArea objects to and from JSON. getLatitude and getLongitude compute the
 * destination point from a center, an angular distance and a bearing, all in radians, and return
 * degrees. fuzzLocation and getLocationBounds convert their inputs to radians before calling them.
 * Each JSON reader parses the same keys, in the same string or number form, that its writer emits.
 */
package com.ibm.mce.sdk.location;

import android.location.Location;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright IBM Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * Dividing a distance in meters by this radius gives the central angle in radians; for
	 * example, 1000 m gives about 0.000157 rad.
	 */
	public static final double EARTH_RADIUS_IN_METERS = 6372797.6;
	
	/**
	 * Returns a new Location, with provider "fuzz", lying exactly radiusInMeters from the center
	 * in a random direction; only latitude and longitude are set on it.
	 */
	public static Location fuzzLocation(Location centerLocation, int radiusInMeters) {
		// destination point at the given distance and a random bearing on a sphere

		final double angularRadius = radiusInMeters / EARTH_RADIUS_IN_METERS;
		// Math.random() lies in [0, 1), so the bearing lies in [0, 2π) radians, measured clockwise
		// from north.
		final float randomBearing = (float) (2 * Math.PI * Math.random());
		
		// Converts degrees to radians, since the sphere formulas work in radians.
		final float angularLatitude = (float) (centerLocation.getLatitude() * ((float) Math.PI / 180));
		final float angularLongitude = (float) (centerLocation.getLongitude() * ((float) Math.PI / 180));
		
		Location fuzzedLocation = new Location("fuzz");
		
		fuzzedLocation.setLatitude(getLatitude(angularLatitude, angularRadius, randomBearing));
		fuzzedLocation.setLongitude(getLongitude(angularLatitude, angularLongitude, angularRadius, randomBearing));
		
		return fuzzedLocation;
	}

	/**
	 * Applies asin(sin φ·cos δ + cos φ·sin δ·cos θ). With bearing 0 this reduces to φ+δ, the point
	 * due north; with bearing π it gives φ−δ, due south.
	 */
	private static float getLatitude(float angularLatitude, final double angularRadius, final float randomBearing) {
		final float fuzzedLatitude = (float) Math.asin(Math.sin(angularLatitude) * Math.cos(angularRadius) + 
				Math.cos(angularLatitude) * Math.sin(angularRadius) * Math.cos(randomBearing));
		
		// convert to degrees
		return fuzzedLatitude * (180 / (float) Math.PI);
	}

	/**
	 * Takes the center in degrees and returns the box in degrees, built from the four points
	 * radiusInMeters away due north, east, south and west.
	 */
	public static LocationBounds getLocationBounds(float centerLatitude, float centerLongitude, int radiusInMeters) {
		// destination points at the given distance to the north, east, south and west

		final double angularRadius = radiusInMeters / EARTH_RADIUS_IN_METERS;
		
		final float angularLatitude = centerLatitude * ((float) Math.PI / 180);
		final float angularLongitude = centerLongitude * ((float) Math.PI / 180);
		
		// Bearings 0, π/2, π and 3π/2 are north, east, south and west.
		final float north = getLatitude(angularLatitude, angularRadius, 0);
		final float east = getLongitude(angularLatitude, angularLongitude, angularRadius, (float) Math.PI / 2);
		final float south = getLatitude(angularLatitude, angularRadius, (float) Math.PI);
		final float west = getLongitude(angularLatitude, angularLongitude, angularRadius, 3 * (float) Math.PI / 2);

		// Min and max order each pair by value, so which result is larger does not depend on the
		// bearing it came from.
		float minLat = Math.min(south, north);
		float minLong = Math.min(east, west);
		
		float maxLat = Math.max(south, north);
		float maxLong = Math.max(east, west);
		
		return new LocationBounds(minLat, minLong, maxLat, maxLong);
	}
	
	/**
	 * Recomputes the destination latitude first, because the atan2 formula for the longitude
	 * offset needs it.
	 */
	private static float getLongitude(final float angularLatitude, final float angularLongitude, 
			final double angularRadius, final float angularBearing) {

		float fuzzedLatitude = (float) Math.asin(Math.sin(angularLatitude) * Math.cos(angularRadius) + 
				Math.cos(angularLatitude) * Math.sin(angularRadius) * Math.cos(angularBearing));
		
		final float fuzzedLongitude = (float) (angularLongitude + 
				Math.atan2(Math.sin(angularBearing) * Math.sin(angularRadius) * Math.cos(angularLatitude), 
						Math.cos(angularRadius) - Math.sin(angularLatitude) * Math.sin(fuzzedLatitude)));
		
		// convert to degrees
		return fuzzedLongitude * (180 / (float) Math.PI);
	}

	/**
	 * Holds the box corners in degrees; nothing shown changes them after construction.
	 */
	public static class LocationBounds {
		private float minLatitude;
		private float minLongitude;
		private float maxLatitude;
		private float maxLongitude;
		
		public LocationBounds(float minLatitude, float minLongitude, float maxLatitude, float maxLongitude) {
			this.minLatitude = minLatitude;
			this.minLongitude = minLongitude;
			this.maxLatitude = maxLatitude;
			this.maxLongitude = maxLongitude;
		}
		
		public float getMaxLatitude() {
			return maxLatitude;
		}
		
		public float getMaxLongitude() {
			return maxLongitude;
		}
		
		public float getMinLatitude() {
			return minLatitude;
		}
		
		public float getMinLongitude() {
			return minLongitude;
		}	
	}
	
	/**
	 * Returns null when there is no "latitude" key. Otherwise every other key must be present, or
	 * a JSONException is thrown. Accuracy, bearing and speed are read as strings and parsed with
	 * Float.parseFloat, matching what locationToJSON writes.
	 */
	public static Location locationFromJSON(JSONObject locObj) throws JSONException {
		Location cLoc = null;
		if(locObj.has("latitude")) {
			cLoc = new Location(locObj.getString("provider"));
			cLoc.setLatitude(locObj.getDouble("latitude"));
			cLoc.setLongitude(locObj.getDouble("longitude"));
			cLoc.setAccuracy(Float.parseFloat(locObj.getString("accuracy")));
			cLoc.setBearing(Float.parseFloat(locObj.getString("bearing")));
			cLoc.setSpeed(Float.parseFloat(locObj.getString("speed")));
			cLoc.setAltitude(locObj.getDouble("altitude"));
		}
		return cLoc;
	}
	
	/**
	 * A null location yields an empty object, which locationFromJSON turns back into null because
	 * the object has no "latitude" key.
	 */
	public static JSONObject locationToJSON(Location cLoc) throws JSONException {
		JSONObject locObj = new JSONObject();
		if(cLoc != null) {
			locObj.put("latitude", cLoc.getLatitude());
			locObj.put("longitude", cLoc.getLongitude());
			locObj.put("provider", cLoc.getProvider());
			locObj.put("accuracy", String.valueOf(cLoc.getAccuracy()));
			locObj.put("bearing", String.valueOf(cLoc.getBearing()));
			locObj.put("speed", String.valueOf(cLoc.getSpeed()));
			locObj.put("altitude", cLoc.getAltitude());
		}
		return locObj;
	}
	
	/**
	 * A missing "lastSynched" becomes 0, which is the epoch date, not null. When "latitude" is
	 * present, the other three coordinate strings are also required. They are parsed to float, and
	 * both Locations get an empty provider. "radius" is always required.
	 */
	public static LocationPreferences.ReferenceArea refAreaFromJSON(JSONObject areaObject) throws JSONException {
		long timeStamp  = areaObject.optLong("lastSynched", 0);
		Date cDate = new Date(timeStamp);
		
		Location cLoc = null;
		Location cRealLoc = null;
		if(areaObject.has("latitude")) {
			float lat = Float.parseFloat(areaObject.getString("latitude"));
			float lon = Float.parseFloat(areaObject.getString("longitude"));
			float realLat = Float.parseFloat(areaObject.getString("realLatitude"));
			float realLon = Float.parseFloat(areaObject.getString("realLongitude"));
			
			cLoc = new Location("");
			cLoc.setLatitude(lat);
			cLoc.setLongitude(lon);
			
			cRealLoc = new Location("");
			cRealLoc.setLatitude(realLat);
			cRealLoc.setLongitude(realLon);
		}
		int radius = areaObject.getInt("radius");
		
		LocationPreferences.ReferenceArea cArea = 
				new LocationPreferences.ReferenceArea (cLoc, cRealLoc, radius, cDate);
		
		return cArea;
	}
	
	/**
	 * When the location is set, getRealLocation() is read as well, so the real location must also
	 * be non-null. A null sync date is left out, and refAreaFromJSON reads that back as the epoch.
	 */
	public static JSONObject refAreaToJSON(LocationPreferences.ReferenceArea cArea) throws JSONException {
		JSONObject locObj = new JSONObject();
		if(cArea.getLastSynched() != null) {
			locObj.put("lastSynched", cArea.getLastSynched().getTime());
		}
		if(cArea.getLocation() != null) {
			locObj.put("latitude", String.valueOf(cArea.getLocation().getLatitude()));
			locObj.put("longitude", String.valueOf(cArea.getLocation().getLongitude()));
			locObj.put("realLatitude", String.valueOf(cArea.getRealLocation().getLatitude()));
			locObj.put("realLongitude", String.valueOf(cArea.getRealLocation().getLongitude()));
		}
		// Always written, because refAreaFromJSON calls getInt("radius") unconditionally.
		locObj.put("radius", cArea.getRadius());
		return locObj;
	}
}
