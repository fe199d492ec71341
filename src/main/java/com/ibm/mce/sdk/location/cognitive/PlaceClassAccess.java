package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DatabaseHelper;
import com.ibm.mce.sdk.util.db.TableSelectionBuilder;

import java.util.List;

public class PlaceClassAccess extends DatabaseHelper.ClassAccess<Place> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	static final String COLUMN_CENTER_LATITUDE = "center_latitude";

	static final String COLUMN_CENTER_LONGITUDE = "center_longitude";

	static final String COLUMN_ID = "place_id";

	static final String COLUMN_LAST_UPDATED = "last_updated";

	static final String COLUMN_MAX_LATITUDE = "max_latitude";

	static final String COLUMN_MAX_LONGITUDE = "max_longitude";

	static final String COLUMN_MIN_LATITUDE = "min_latitude";

	static final String COLUMN_MIN_LONGITUDE = "min_longitude";

	static final String TABLE_NAME = "place";

	static final String[] COLUMN_LIST_LAST_UPDATED_UPDATE = new String[] { COLUMN_LAST_UPDATED };

	public PlaceClassAccess(DatabaseHelper databaseHelper, Database.TableTemplate tableTemplate) {
		super(databaseHelper, tableTemplate);
	}

	/**
	 * olderThan is in milliseconds. Places whose last_updated is earlier than now minus olderThan
	 * are deleted.
	 */
	public void clearPlacesNotUpdateFor(long olderThan) {
		Long currentTime = System.currentTimeMillis();
		TableSelectionBuilder selection = new TableSelectionBuilder();
		selection.and(COLUMN_LAST_UPDATED, "<", currentTime - olderThan);
		delete(selection);
	}

	/**
	 * Loads every place in descending last_updated order and keeps the first, or returns null when
	 * the table is empty.
	 */
	public Place getLastUpdatedPlace() {
		List<Place> result = getAll(COLUMN_LAST_UPDATED + " DESC");
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	public Place getPlaceById(String id) {
		return getInstance(id);
	}

	/**
	 * Gets a list of the places where the given point may reside. The point
	 * may be in an overlap between two or more places, which is why this
	 * method returns a list.
	 *
	 * @param latitude
	 *            the latitude of the point to check
	 * @param longitude
	 *            the longitude of the point to check
	 * @return a list of candidate places (may have more than one element or
	 *         empty)
	 */
	public List<Place> getRelevantPlaces(float latitude, float longitude) {
		// All four bounds are strict, so a point lying exactly on a place's edge is not returned
		// for that place.
		TableSelectionBuilder selection = new TableSelectionBuilder();
		selection.and(COLUMN_MIN_LATITUDE, "<", latitude);
		selection.and(COLUMN_MIN_LONGITUDE, "<", longitude);
		selection.and(COLUMN_MAX_LATITUDE, ">", latitude);
		selection.and(COLUMN_MAX_LONGITUDE, ">", longitude);
		return getAll(selection, null);
	}

	/**
	 * Writes only last_updated; the bounds and center stored for the place are left unchanged.
	 */
	public void updateLastUpdatedTime(Place place) {
		update(place, COLUMN_LIST_LAST_UPDATED_UPDATE);
	}
}
