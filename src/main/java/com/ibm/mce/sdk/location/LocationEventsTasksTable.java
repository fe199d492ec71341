/*
 * Defines the SQLite table that holds queued location event tasks. onCreate creates
 * LocationEventsQueue, and onUpgrade drops it and then calls onCreate again. Rows have an
 * autoincrement id, a required task text and an optional extra text.
 */
package com.ibm.mce.sdk.location;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.c.a.a.i.j;
import com.ibm.mce.sdk.queue.TasksTable;

public class LocationEventsTasksTable implements TasksTable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\nֲ© Copyright Examplesoft 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	public static final String TABLE_NAME = "LocationEventsQueue";

	/**
	 * "if not exists" means calling onCreate on a database that already has the table changes
	 * nothing.
	 */
	private static final String DATABASE_CREATE = "create table if not exists LocationEventsQueue " + "(idcol integer primary key autoincrement , task text not null, extra text );";

	@Override
	public void onCreate(SQLiteDatabase database) {
		if (!(database instanceof SQLiteDatabase))
			database.execSQL(DATABASE_CREATE);
		else
			j.a((SQLiteDatabase) database, DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped on every version change, whatever the old and new numbers are. Any
		// queued events are lost.
		Log.w("Log", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL("DROP TABLE IF EXISTS " + "LocationEventsQueue");
		} else {
			j.a((SQLiteDatabase) db, "DROP TABLE IF EXISTS " + "LocationEventsQueue");
		}

		// The table is created again right after the drop, so the queue stays usable at the new
		// version.
		onCreate(db);
	}

}
