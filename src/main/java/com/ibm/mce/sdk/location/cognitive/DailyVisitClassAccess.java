/*
 * Reads and writes DailyVisit rows through the shared ClassAccess base, adding queries by place
 * and by age and an update that writes only the duration.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DatabaseHelper;
import com.ibm.mce.sdk.util.db.TableSelectionBuilder;

import java.util.List;

public class DailyVisitClassAccess extends DatabaseHelper.ClassAccess<DailyVisit> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	static final String COLUMN_HOURS = "hours";

	static final String COLUMN_PLACE_ID = "place_id";

	static final String COLUMN_VISIT_DATE = "visit_date";

	static final String COLUMN_VISIT_START_TIME = "visit_start_time";

	static final String TABLE_NAME = "daily_visit";

	static final String[] COLUMN_LIST_HOURS_UPDATE = new String[] { COLUMN_HOURS };

	public DailyVisitClassAccess(DatabaseHelper databaseHelper, Database.TableTemplate tableTemplate) {
		super(databaseHelper, tableTemplate);
	}

	public void clearVisitsOlderThan(long olderThan) {
		Long currentTime = System.currentTimeMillis();
		TableSelectionBuilder selection = new TableSelectionBuilder();
		// The cutoff is now minus olderThan milliseconds, compared against the day column, so
		// olderThan 604,800,000 removes visits whose day began more than seven days ago.
		selection.and(COLUMN_VISIT_DATE, "<", currentTime - olderThan);
		delete(selection);
	}

	public DailyVisit getLastDailyVisit(String placeAreaId) {
		TableSelectionBuilder selection = new TableSelectionBuilder();
		selection.and(COLUMN_PLACE_ID, "=", placeAreaId);
		// Sorting by start time descending makes the first row the latest visit for the place; the
		// result is null when the place has none.
		List<DailyVisit> result = getAll(selection, COLUMN_VISIT_START_TIME + " DESC");
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	public void updateDailyVisitDuration(DailyVisit dailyVisit) {
		// Writes only the hours column, leaving place, day and start time as stored.
		update(dailyVisit, COLUMN_LIST_HOURS_UPDATE);
	}
}
