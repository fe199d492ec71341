/*
 * Stores Visit rows through the shared ClassAccess base and treats the row with no departure date
 * as the current visit. Updates for that visit go through the same static selection, so they touch
 * only rows that match it.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DatabaseHelper;
import com.ibm.mce.sdk.util.db.TableSelectionBuilder;

import java.util.List;

public class VisitClassAccess extends DatabaseHelper.ClassAccess<Visit> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	static final String COLUMN_ARRIVAL_DATE = "arrival_date";

	static final String COLUMN_DEPARTURE_DATE = "departure_date";

	static final String COLUMN_HOURS = "hours";

	static final String COLUMN_PLACE_ID = "place_id";

	static final String TABLE_NAME = "visit";

	// the ongoing visit is the one without a departure date
	static final TableSelectionBuilder CURRENT_VISIT_SELECTION = new TableSelectionBuilder();

	static {
		// Runs once at class load, after the builder field is initialised and before any method
		// can use the selection.
		CURRENT_VISIT_SELECTION.and(COLUMN_DEPARTURE_DATE, "=", null);
	}

	static final String[] COLUMN_LIST_HOURS_UPDATE = new String[] { COLUMN_HOURS };

	static final String[] COLUMN_LIST_DEPARTURE_DATE_UPDATE = new String[] { COLUMN_HOURS, COLUMN_DEPARTURE_DATE };

	public VisitClassAccess(DatabaseHelper databaseHelper, Database.TableTemplate tableTemplate) {
		super(databaseHelper, tableTemplate);
	}

	public void clearVisitsOlderThan(long olderThan) {
		Long currentTime = System.currentTimeMillis();
		TableSelectionBuilder selection = new TableSelectionBuilder();
		selection.and(COLUMN_DEPARTURE_DATE, "<", currentTime - olderThan);
		// Age is measured from departure_date: olderThan 86,400,000 deletes visits that ended more
		// than a day ago.
		delete(selection);
	}

	public Visit getCurrentVisit() {
		// If several rows match, only the first one returned is used.
		List<Visit> result = getAll(CURRENT_VISIT_SELECTION, null);
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	public long getDataAge() {
		// Milliseconds since the earliest arrival on record; an earliest arrival three days back
		// gives about 259,200,000.
		return System.currentTimeMillis() - getNumericResult("MIN", COLUMN_ARRIVAL_DATE, null).longValue();
	}

	public void updateDepartureDate(Visit visit) {
		update(visit, COLUMN_LIST_DEPARTURE_DATE_UPDATE, CURRENT_VISIT_SELECTION);
	}

	public void updateDurationInHours(Visit visit) {
		update(visit, COLUMN_LIST_HOURS_UPDATE, CURRENT_VISIT_SELECTION);
	}
}
