/*
 * Holds a custom location: a geofence radius, a dwell time and a list of rules that score how well
 * candidate places match it. Callers pass each candidate place's raw values to updatePlaceScore,
 * which keeps the highest positive score and its place id. They then call finishUpdate to adopt
 * that best place as placeId if none was assigned yet. Latitude and longitude come from the
 * attached Place object. Only the id, radius, dwell time and place id fields carry column
 * annotations; the rules, attached place and best-candidate tracking exist only in memory.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.location.LocationApi;
import com.ibm.mce.sdk.util.db.Database;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The definition of custom location
 */
@Database.Table(name = "custom")
public class CustomLocation implements LocationApi {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";
	public static final String CUSTOM_LOCATION_GEOFENCE_ID_PREFIX = "custom_";
	private static final String TAG = "CustomLocation";

	@Database.Column(name = "_id", primaryKey = true, id = true)
	private String id;
	@Database.Column(name = "radius")
	private int radius;
	@Database.Column(name = "dwell_time")
	private int dwellTime;
	private List<CustomRule> rules;
	private String bestPlaceId;
	private Place place;
	@Database.Column(name = "place_id")
	private String placeId;
	private double bestPlaceScore;

	public CustomLocation() {
		// Starts with no id, zero radius and dwell time, no place and an empty mutable rule list,
		// so getPlaceScore returns 0 until rules are added.
		this(null, 0, 0, null, new LinkedList<CustomRule>());
	}

	public CustomLocation(String id, int radius, int dwellTime, Place place, List<CustomRule> rules) {
		super();
		this.id = id;
		this.radius = radius;
		this.dwellTime = dwellTime;
		this.rules = rules;
		this.place = place;
		this.placeId = null; // new place
		this.bestPlaceId = null;
		// -1 sits below any score updatePlaceScore accepts, since it only takes scores above 0, so
		// the first positive candidate always becomes best.
		this.bestPlaceScore = -1;
	}

	public boolean finishUpdate() {
		boolean status = false;
		// An already assigned place is never replaced here, even by a better different candidate.
		// Status is true only when placeId was null and a best candidate exists, and that call
		// copies the candidate into placeId.
		if (placeId != null && !placeId.equals(bestPlaceId)) {
			status = false;
		} else {
			status = false;
			if (placeId == null && bestPlaceId != null) {
				// this is a newly assigned place
				placeId = bestPlaceId;
				status = true;
			}
		}
		return status;
	}

	@Override
	public int getDwellTime() {
		return dwellTime;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * @return the latitude
	 */
	@Override
	public float getLatitude() {
		// Float.MAX_VALUE is returned while no place is attached; getLongitude does the same.
		return (place != null ? place.getCenterLatitude() : Float.MAX_VALUE);
	}

	/**
	 * @return the longitude
	 */
	@Override
	public float getLongitude() {
		return (place != null ? place.getCenterLongitude() : Float.MAX_VALUE);
	}

	/**
	 * @return the place
	 */
	Place getPlace() {
		return place;
	}

	public String getPlaceId() {
		return placeId;
	}

	/**
	 * Will get the place score according to the raw data
	 * 
	 * @param rawData
	 *            the raw values, by rule name
	 * @return the sum of the deltas of all matching rules
	 */
	public double getPlaceScore(Map<String, Double> rawData) {
		double score = 0.0;
		double delta = 0.0;
		if (rules != null) {
			// Rules whose name has no entry in rawData add nothing, and an operator outside the
			// six listed adds 0. Example: rules a '<' 5 with delta 2 and b '>=' 1 with delta 3,
			// given rawData a=4 and b=0.5, score 2 + 0 = 2.
			for (CustomRule rule : rules) {
				Double value = rawData.get(rule.getName());
				if (value != null) {
					double threshold = rule.getThreshold();
					String operation = rule.getOperation();
					if (operation.equals("<")) {
						if (value.doubleValue() < threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else if (operation.equals("<=")) {
						if (value.doubleValue() <= threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else if (operation.equals(">")) {
						if (value.doubleValue() > threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else if (operation.equals(">=")) {
						if (value.doubleValue() >= threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else if (operation.equals("=")) {
						if (value.doubleValue() == threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else if (operation.equals("!=")) {
						if (value.doubleValue() != threshold) {
							delta = rule.getDelta();
						} else {
							delta = 0.0;
						}
					} else {
						delta = 0.0;
					}
					score += delta;
				}
			}
		}
		return score;
	}

	@Override
	public int getRadius() {
		return radius;
	}

	List<CustomRule> getRules() {
		return rules;
	}

	/**
	 * @param place
	 *            the place to set
	 */
	void setPlace(Place place) {
		this.place = place;
	}

	void setRules(List<CustomRule> rules) {
		this.rules = rules;
	}

	@Override
	public String toString() {
		return "CustomLocation{" + "id='" + id + '\'' + ", radius=" + radius + ", dwellTime=" + dwellTime + ", placeId='" + placeId + '\''
				+ ", bestPlaceId='" + bestPlaceId + '\'' + ", bestPlaceScore=" + bestPlaceScore + ", rules = " + rules + "}";
	}

	public void updatePlaceScore(String candidatePlaceId, Map<String, Double> rawData) {
		double score = getPlaceScore(rawData);
		// Only positive scores count, and a tie keeps the earlier candidate because the comparison
		// is strict: scores 2, 2, 3 for places p, q, r leave r as best with 3.
		if (score > 0.0) {
			if (score > bestPlaceScore) {
				bestPlaceId = candidatePlaceId;
				bestPlaceScore = score;
			}
		}
	}
}
