/*
 * Defines the SQLite table MCEAttributesQueue that backs the attributes queue: an autoincrement
 * idcol, a required task text and an optional extra text. onUpgrade discards the table and every
 * queued row, then calls onCreate to build it empty again.
 */
package com.ibm.mce.sdk.attributes;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.c.a.a.i.j;
import com.ibm.mce.sdk.queue.TasksTable;

public class AttributesTasksTable implements TasksTable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Ltd. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
    /**
     * "if not exists" lets onCreate run again from onUpgrade, or against a database that already
     * has the table, without error.
     */
    private static final String DATABASE_CREATE = "create table if not exists MCEAttributesQueue (idcol integer primary key autoincrement , task text not null, extra text );";
    public static final String TABLE_NAME = "MCEAttributesQueue";

    public void onCreate(SQLiteDatabase database) {
        if (database instanceof SQLiteDatabase) {
            j.a(database, DATABASE_CREATE);
        } else {
            database.execSQL(DATABASE_CREATE);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("Log", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        if (db instanceof SQLiteDatabase) {
            j.a(db, "DROP TABLE IF EXISTS " + TABLE_NAME);
        } else {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }
        onCreate(db);
    }
}
