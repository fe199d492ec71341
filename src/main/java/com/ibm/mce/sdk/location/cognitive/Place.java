/*
 * Describes a stored place as a center point, a latitude/longitude bounding box and the time it
 * was last updated. Identity is the id alone, so two Place objects with different bounds but the
 * same id are equal and hash alike. PlaceClassAccess compares the bounds against a point to find
 * candidate places. CustomLocation reports the center as its coordinates. lastUpdated is the only
 * field that can change after construction.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DateTypeTemplate;

import java.util.Date;

/**
 * The definition of a place
 */
@Database.Table(name = "place")
public class Place {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	/**
	 * Center Latitude
	 */
	@Database.Column(name = "center_latitude")
	private float centerLatitude;

	/**
	 * Center Longitude
	 */
	@Database.Column(name = "center_longitude")
	private float centerLongitude;

	/**
	 * Place id
	 */
	@Database.Column(name = "place_id", notNull = true, primaryKey = true, id = true)
	private String id;

	/**
	 * Max Latitude
	 */
	@Database.Column(name = "max_latitude", index = "ASC")
	private float maxLatitude;

	/**
	 * Max Longitude
	 */
	@Database.Column(name = "max_longitude", index = "ASC")
	private float maxLongitude;

	/**
	 * Min Latitude
	 */
	@Database.Column(name = "min_latitude", index = "ASC")
	private float minLatitude;

	/**
	 * Min Longitude
	 */
	@Database.Column(name = "min_longitude", index = "ASC")
	private float minLongitude;

	/**
	 * Last time the place was updated
	 */
	@Database.Column(name = "last_updated", index = "ASC", typeTemplate = DateTypeTemplate.class)
	private Date lastUpdated;

	/**
	 * Leaves every field unset, including the id that equals and hashCode dereference.
	 */
	public Place() {
	}

	/**
	 * Arguments are stored as given; nothing here checks that min is below max or that the center
	 * lies inside the box.
	 */
	public Place(String id, float centerLatitude, float centerLongitude, float minLatitude, float minLongitude, float maxLatitude, float maxLongitude, Date lastUpdated) {
		super();
		this.id = id;
		this.centerLatitude = centerLatitude;
		this.centerLongitude = centerLongitude;
		this.minLatitude = minLatitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.maxLongitude = maxLongitude;
		this.lastUpdated = lastUpdated;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Place place = (Place) o;

		// Compares ids only; coordinates and lastUpdated are ignored.
		return id.equals(place.id);
	}

	public float getCenterLatitude() {
		return centerLatitude;
	}

	public float getCenterLongitude() {
		return centerLongitude;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the lastUpdated
	 */
	public Date getLastUpdated() {
		return lastUpdated;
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

	@Override
	public int hashCode() {
		// Hashes the id only, consistent with equals.
		return id.hashCode();
	}

	/**
	 * @param lastUpdated
	 *            the lastUpdated to set
	 */
	public void setLastUpdated(Date lastUpdated) {
		// Only the in-memory value changes; PlaceClassAccess.updateLastUpdatedTime writes that
		// single column back.
		this.lastUpdated = lastUpdated;
	}

	@Override
	public String toString() {
		// Center coordinates are left out of this text.
		return "Place{" + "id='" + id + '\'' + ", minLatitude=" + minLatitude + ", minLongitude=" + minLongitude + ", maxLatitude=" + maxLatitude + ", maxLongitude=" + maxLongitude + ", lastUpdated=" + Iso8601.toString(lastUpdated) + '}';
	}
}
