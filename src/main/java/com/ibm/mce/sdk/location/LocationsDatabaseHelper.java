/*
 * Stores monitored regions, both geofences and iBeacons, in one SQLite table and reads them back.
 * Each row keeps a center point, a lat/long bounding box supplied by the caller, a radius and a
 * dwell time, plus beacon identity columns. Geofence rows carry an empty uuid and -1 for major and
 * minor, and the nested cursor uses the uuid to rebuild the right type. Adding deletes any row
 * with the same id first, so it acts as a replace, while updating changes only a row that already
 * exists. Lookups return a cursor already moved to its first row, and the box query filters on the
 * four bound columns that onCreate indexes.
 */
package com.ibm.mce.sdk.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.c.a.a.i.j;
import com.ibm.mce.sdk.beacons.IBeacon;
import com.ibm.mce.sdk.util.Logger;

import java.util.Set;

/**
 * API to manage a SQLite database containing regions to monitor.
 */
public class LocationsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Log tag passed to Logger.v for each statement and write logged here.
     */
    private static final String TAG = "@Location.@Geofence.@DatabaseHelper";

    /**
     * The copyright
     */
    public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" +
            "5725E28, 5725S01, 5725I03\n" + "\u05b2\u00a9 Copyright IBM Corp. 2016, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Shared instance handed out by geGeofencesDatabaseHelper; it is created on the first call and
     * kept in this static field from then on.
     */
    private static LocationsDatabaseHelper locationsDatabaseHelper;
    /**
     * All location kinds share this single table, so ids must be unique across geofences and
     * beacons.
     */
    private static final String TABLE_NAME = "locations";

    /**
     * Primary key column; the add methods delete on it before inserting, and the update and
     * single-lookup methods match on it.
     */
    private static final String COLUMN_LOCATION_ID = "locationId";
    private static final String COLUMN_CENTER_LATITUDE = "centerLatitude";
    private static final String COLUMN_CENTER_LONGITUDE = "centerLongitude";
    /**
     * The four bound columns are written from LocationBounds and used only in the findLocations
     * filter; they are never selected back into an MceLocation.
     */
    private static final String COLUMN_MAX_LATITUDE = "maxLatitude";
    private static final String COLUMN_MAX_LONGITUDE = "maxLongitude";
    private static final String COLUMN_MIN_LATITUDE = "minLatitude";
    private static final String COLUMN_MIN_LONGITUDE = "minLongitude";
    private static final String COLUMN_RADIUS = "radius";
    private static final String COLUMN_DWELL_TIME = "dwellTime";
    /**
     * Non-empty only for beacons; because the column is NOT NULL, geofences store an empty string,
     * and LocationCursor.getLocation branches on its length.
     */
    private static final String COLUMN_UUID = "uuid";
    /**
     * Major and minor hold -1 for geofence rows, since the schema allows no nulls here.
     */
    private static final String COLUMN_MAJOR = "major";
    private static final String COLUMN_MINOR = "minor";

    /**
     * Schema version given to SQLiteOpenHelper; onUpgrade has no migration, so raising it would
     * leave an existing table unchanged.
     */
    private static final int VERSION = 1;

    /**
     * The name of the database file.
     */
    public static final String DB_NAME = "locations.sqlite";

    /**
     * @param context
     * The context can be any type of a
     * <code>Context</code>
     */
    public LocationsDatabaseHelper(Context context) {
        // The null factory makes the platform use its default cursors; SQLiteOpenHelper opens or
        // creates the file lazily on the first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * @param context
     * The context can be any type of a
     * <code>Context</code>
     * @return Returns a singleton instance
     */
    public static LocationsDatabaseHelper geGeofencesDatabaseHelper(Context context) {
        // Only the first context is kept; later calls get the same helper whatever context they
        // pass.
        if (locationsDatabaseHelper == null) {
            locationsDatabaseHelper = new LocationsDatabaseHelper(context);
        }
        return locationsDatabaseHelper;
    }

    /**
     * @param geofence
     * @param locationBounds
     * @return This method returns true if the entry is successfully inserted
     */
    public boolean addGeofence(MceGeofence geofence, LocationUtil.LocationBounds locationBounds) {
        // locationId is the primary key, so inserting an id that is already stored would fail;
        // deleting first turns add into replace, and for a new id the delete simply affects 0
        // rows.
        deleteLocationById(geofence.getId());
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_LOCATION_ID, geofence.getId());
        contentValues.put(COLUMN_CENTER_LATITUDE, geofence.getLatitude());
        contentValues.put(COLUMN_CENTER_LONGITUDE, geofence.getLongitude());
        contentValues.put(COLUMN_MIN_LATITUDE, locationBounds.getMinLatitude());
        contentValues.put(COLUMN_MIN_LONGITUDE, locationBounds.getMinLongitude());
        contentValues.put(COLUMN_MAX_LATITUDE, locationBounds.getMaxLatitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_RADIUS, geofence.getRadius());
        contentValues.put(COLUMN_DWELL_TIME, geofence.getDwellTime());
        // Geofences have no beacon identity, but uuid, major and minor are NOT NULL, so an empty
        // uuid and -1 markers are stored; the empty uuid is what makes LocationCursor.getLocation
        // rebuild this row as an MceGeofence.
        contentValues.put(COLUMN_UUID, "");
        contentValues.put(COLUMN_MAJOR, -1);
        contentValues.put(COLUMN_MINOR, -1);
        SQLiteDatabase db = getWritableDatabase();
        // db is declared as SQLiteDatabase, so the instanceof test holds for any non-null handle
        // and the j.a branch is the one taken; the same branch choice repeats in every method
        // below.
        long id = ((!(db instanceof SQLiteDatabase)) ? db.insert(TABLE_NAME, null, contentValues) : j
                .a(((SQLiteDatabase)db), TABLE_NAME, null, contentValues));
        // Per SQLiteDatabase.insert, -1 signals failure, so any other row id counts as success;
        // the result is logged together with the stored box.
        boolean result = id != -1;
        Logger.v(TAG, "Adding geofence " + geofence.getId() + ", " + geofence.getLatitude() + ", " +
                geofence.getLongitude() + ", " + geofence.getRadius() + " [" + locationBounds.getMinLatitude() +
                ", " + locationBounds.getMinLongitude() + " - " + locationBounds.getMaxLatitude() + ", " +
                locationBounds.getMaxLongitude() + "] -> " + result);
        return result;
    }

    /**
     * @param iBeacon
     * @param locationBounds
     * @return This method returns true if the entry is successfully inserted
     */
    public boolean addIBeacon(IBeacon iBeacon, LocationUtil.LocationBounds locationBounds) {
        // Same replace-by-id step as addGeofence; since both kinds share one table, a geofence and
        // a beacon with the same id replace each other.
        deleteLocationById(iBeacon.getId());
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_LOCATION_ID, iBeacon.getId());
        contentValues.put(COLUMN_CENTER_LATITUDE, iBeacon.getLatitude());
        contentValues.put(COLUMN_CENTER_LONGITUDE, iBeacon.getLongitude());
        contentValues.put(COLUMN_MIN_LATITUDE, locationBounds.getMinLatitude());
        contentValues.put(COLUMN_MIN_LONGITUDE, locationBounds.getMinLongitude());
        contentValues.put(COLUMN_MAX_LATITUDE, locationBounds.getMaxLatitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        // Radius is stored to satisfy the NOT NULL column; LocationCursor.getLocation reads it but
        // does not pass it to the IBeacon it builds.
        contentValues.put(COLUMN_RADIUS, iBeacon.getRadius());
        contentValues.put(COLUMN_DWELL_TIME, iBeacon.getDwellTime());
        // A non-empty proximity UUID is what marks this row as a beacon when it is read back; an
        // empty one would make getLocation return it as a geofence.
        contentValues.put(COLUMN_UUID, iBeacon.getProximityUUID());
        contentValues.put(COLUMN_MAJOR, iBeacon.getMajor());
        contentValues.put(COLUMN_MINOR, iBeacon.getMinor());
        SQLiteDatabase db = getWritableDatabase();
        long id = ((!(db instanceof SQLiteDatabase)) ? db.insert(TABLE_NAME, null, contentValues) : j
                .a(((SQLiteDatabase)db), TABLE_NAME, null, contentValues));
        boolean result = id != -1;
        Logger.v(TAG, "Adding iBeacon " + iBeacon + " [" + locationBounds.getMinLatitude() +
                ", " + locationBounds.getMinLongitude() + " - " + locationBounds.getMaxLatitude() + ", " +
                locationBounds.getMaxLongitude() + "] -> " + result);
        return result;
    }

    /**
     * Deletes all (IBeacon and Geofence) entries from the database
     */
    public void clear() {
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase db = getWritableDatabase();
        // With no where clause and no arguments, the delete removes every row in the table,
        // beacons and geofences alike.
        if (!(db instanceof SQLiteDatabase)) {
            db.delete(TABLE_NAME, null, null);
        } else {
            j.a(((SQLiteDatabase) db), TABLE_NAME, (String) null, (String[]) null);
        }
    }

    /**
     * @param locationId
     * @return This method returns the number of affected rows
     */
    public int deleteLocationById(String locationId) {
        // The id is bound as a parameter, not concatenated into the SQL; the result is the deleted
        // row count, 0 when no row has that id and at most 1 because the id is the key.
        String[] args = new String[] { locationId };
        SQLiteDatabase db = getWritableDatabase();
        return (!(db instanceof SQLiteDatabase) ? db.delete(TABLE_NAME, COLUMN_LOCATION_ID + "=?", args)
                : j.a(((SQLiteDatabase) db), TABLE_NAME, COLUMN_LOCATION_ID + "=?", args));
    }

    /**
     * @param locationBounds
     * The locationsBounds includes
     * <code>MinLatitude</code>, <code>MinLongitude</code>, <code>MaxLatitude</code>, <code>MaxLongitude</code>
     * @return Returns all the locations (iBeacons and Geofences) that are within the specified bounds
     */
    public LocationCursor findLocations(LocationUtil.LocationBounds locationBounds) {
        // Values go in the order their placeholders appear below: minLat, maxLat, minLong,
        // maxLong. They are bound as text, and SQLite applies the FLOAT columns' numeric affinity,
        // so they compare as numbers.
        final String[] args = new String[]{
                String.valueOf(locationBounds.getMinLatitude()),
                String.valueOf(locationBounds.getMaxLatitude()),
                String.valueOf(locationBounds.getMinLongitude()),
                String.valueOf(locationBounds.getMaxLongitude())
        };
        SQLiteDatabase db = getReadableDatabase();
        // Selects rows whose stored box overlaps the query box. For example, a stored latitude
        // span of 10..12 against a query of 11..13 passes, because 12 > 11 and 10 < 13. The tests
        // are strict, so boxes that only touch at an edge are not returned.
        final Cursor cursor = (!(db instanceof SQLiteDatabase) ? db.query(TABLE_NAME, new String[]{COLUMN_LOCATION_ID,
                        COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME,
                        COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR}, COLUMN_MAX_LATITUDE + " > ? AND "
                        + COLUMN_MIN_LATITUDE + " < ? AND "
                        + COLUMN_MAX_LONGITUDE + " > ? AND "
                        + COLUMN_MIN_LONGITUDE + " < ?", args, null, null, null
                ) : j.a((SQLiteDatabase)db, TABLE_NAME, new String[]{COLUMN_LOCATION_ID,
                        COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME,
                        COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR}, COLUMN_MAX_LATITUDE + " > ? AND "
                        + COLUMN_MIN_LATITUDE + " < ? AND "
                        + COLUMN_MAX_LONGITUDE + " > ? AND "
                        + COLUMN_MIN_LONGITUDE + " < ?", args, null, null, null
                ));
        // On an empty result moveToFirst returns false and leaves no current row, so callers must
        // check the cursor, for example with getCount, before calling LocationCursor.getLocation.
        cursor.moveToFirst();
        return new LocationCursor(cursor);
    }

    /**
     * @return Returns all the locations (iBeacon and Geofence ) from the database
     */
    public LocationCursor getAllLocations() {
        SQLiteDatabase db = getReadableDatabase();
        // With no selection, every stored location is returned, using the same eight-column
        // projection that LocationCursor.getLocation reads.
        final Cursor cursor = (!(db instanceof SQLiteDatabase) ? db.query(TABLE_NAME, new String[]{COLUMN_LOCATION_ID,
                        COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME,
                        COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR}, null, null, null, null, null
                ) : j.a((SQLiteDatabase)db, TABLE_NAME, new String[]{COLUMN_LOCATION_ID,
                        COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME,
                        COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR}, null, null, null, null, null
                ));
        // Same positioning rule as in findLocations: an empty table leaves no current row.
        cursor.moveToFirst();
        return new LocationCursor(cursor);
    }

    /**
     * @param locationId
     * @return Returns the location based on <code>locationId</code>
     */
    public LocationCursor getLocation(String locationId) {
        StringBuilder whereClause = new StringBuilder();
        // Matches on the primary key, so the cursor holds at most one row.
        whereClause.append(COLUMN_LOCATION_ID + " = ?");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = (!(db instanceof SQLiteDatabase) ? db.query(TABLE_NAME,
                new String[]{COLUMN_LOCATION_ID, COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE,
                        COLUMN_RADIUS, COLUMN_DWELL_TIME, COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR},
                whereClause.toString(), new String[]{locationId}, null, null, null
        ) : j.a((SQLiteDatabase)db, TABLE_NAME,
                new String[]{COLUMN_LOCATION_ID, COLUMN_CENTER_LATITUDE, COLUMN_CENTER_LONGITUDE,
                        COLUMN_RADIUS, COLUMN_DWELL_TIME, COLUMN_UUID, COLUMN_MAJOR, COLUMN_MINOR},
                whereClause.toString(), new String[]{locationId}, null, null, null
        ));
        cursor.moveToFirst();
        return new LocationCursor(cursor);
    }

    /**
     * @param locationIds
     * @return Returns all the locations based on <code>locationIds</code>
     */
    public LocationCursor getLocations(Set<String> locationIds) {
        // The set becomes the bind-argument array; each id fills one placeholder of the IN list
        // built below.
        String[] locationIdsArray = locationIds
                .toArray(new String[locationIds.size()]);
        // Create a "where" statement with placeholders for location IDs
        StringBuilder whereClauseBuilder = new StringBuilder();
        whereClauseBuilder.append(COLUMN_LOCATION_ID).append(" IN (?");
        // Starts with one placeholder and adds one for each further id, so three ids give
        // "locationId IN (?,?,?)", which matches the three bound values.
        for (int i = 1; i < locationIdsArray.length; i++) {
            whereClauseBuilder.append(",?");
        }
        whereClauseBuilder.append(")");
        SQLiteDatabase db = getReadableDatabase();
        // No ordering is requested, so rows come back in the order SQLite chooses, not the set's
        // iteration order.
        final Cursor cursor = (!(db instanceof SQLiteDatabase) ? db.query(
                TABLE_NAME,
                new String[]{COLUMN_LOCATION_ID, COLUMN_CENTER_LATITUDE,
                        COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME, COLUMN_UUID, COLUMN_MAJOR,
                        COLUMN_MINOR}, whereClauseBuilder.toString(), locationIdsArray,
                null, null, null
        ) : j.a((SQLiteDatabase)db,
                TABLE_NAME,
                new String[]{COLUMN_LOCATION_ID, COLUMN_CENTER_LATITUDE,
                        COLUMN_CENTER_LONGITUDE, COLUMN_RADIUS, COLUMN_DWELL_TIME, COLUMN_UUID, COLUMN_MAJOR,
                        COLUMN_MINOR}, whereClauseBuilder.toString(), locationIdsArray,
                null, null, null
        ));
        cursor.moveToFirst();
        return new LocationCursor(cursor);
    }

     @Override
    public void onCreate(SQLiteDatabase db) {
        // The Text PRIMARY KEY on locationId allows only one row per id, and every column is NOT
        // NULL, which is why geofences write placeholder beacon values. IF NOT EXISTS lets this
        // statement run against an existing table without error.
        String createTable = "CREATE TABLE IF NOT EXISTS \"" + TABLE_NAME + "\"(\""
                + COLUMN_LOCATION_ID + "\" Text PRIMARY KEY, \""
                + COLUMN_CENTER_LATITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_CENTER_LONGITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_MAX_LATITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_MAX_LONGITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_MIN_LATITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_MIN_LONGITUDE + "\" FLOAT NOT NULL, \""
                + COLUMN_RADIUS + "\" INTEGER NOT NULL,"
                + "\"" + COLUMN_DWELL_TIME + "\" INTEGER NOT NULL,"
                + "\"" + COLUMN_UUID + "\" Text NOT NULL, "
                + "\"" + COLUMN_MAJOR + "\" INTEGER NOT NULL,"
                + "\"" + COLUMN_MINOR + "\" INTEGER NOT NULL);";

         Logger.v(TAG, createTable);
         if(!(db instanceof SQLiteDatabase)) {
             db.execSQL(createTable);
         } else {
             j.a((SQLiteDatabase)db, createTable);
         }

        // Each of the four bound columns gets its own ascending index to serve the range tests in
        // findLocations. These statements have no IF NOT EXISTS; they run only from onCreate,
        // which SQLiteOpenHelper calls when the database file is first created.
        String createIndexMinLatitude = "CREATE INDEX \"" + COLUMN_MIN_LATITUDE + "Idx" + "\" ON \""
                + TABLE_NAME + "\"( \"" + COLUMN_MIN_LATITUDE + "\" ASC);";
        Logger.v(TAG, createIndexMinLatitude);
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(createIndexMinLatitude);
        } else {
            j.a((SQLiteDatabase)db, createIndexMinLatitude);
        }

        String createIndexMaxLatitude = "CREATE INDEX \"" + COLUMN_MAX_LATITUDE + "Idx" + "\" ON \""
                + TABLE_NAME + "\"( \"" + COLUMN_MAX_LATITUDE + "\" ASC);";
        Logger.v(TAG, createIndexMaxLatitude);
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(createIndexMaxLatitude);
        } else {
            j.a((SQLiteDatabase)db, createIndexMaxLatitude);
        }

        String createIndexMinLongitude = "CREATE INDEX \"" + COLUMN_MIN_LONGITUDE + "Idx" + "\" ON \""
                + TABLE_NAME + "\"( \"" + COLUMN_MIN_LONGITUDE + "\" ASC);";
        Logger.v(TAG, createIndexMinLongitude);
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(createIndexMinLongitude);
        } else {
            j.a((SQLiteDatabase)db, createIndexMinLongitude);
        }

        String createIndexMaxLongitude = "CREATE INDEX \"" + COLUMN_MAX_LONGITUDE + "Idx" + "\" ON \""
                + TABLE_NAME + "\"( \"" + COLUMN_MAX_LONGITUDE + "\" ASC);";
        Logger.v(TAG, createIndexMaxLongitude);
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(createIndexMaxLongitude);
        } else {
            j.a((SQLiteDatabase)db, createIndexMaxLongitude);
        }
    }

    /**
     * With VERSION at 1 there is nothing to migrate; raising VERSION would call this method, and
     * the table would stay as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rewrites every column except the id on the row matching geofence.getId(). Unlike addGeofence
     * it never inserts, so the returned value, the affected row count, is 0 when the geofence is
     * not stored yet and 1 when it is. It also resets uuid, major and minor to the geofence
     * markers, so a beacon row updated this way reads back as a geofence.
     */
    public int updateGeofence(MceGeofence geofence, LocationUtil.LocationBounds locationBounds) {
        String[] args = new String[]{geofence.getId()};
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CENTER_LATITUDE, geofence.getLatitude());
        contentValues.put(COLUMN_CENTER_LONGITUDE, geofence.getLongitude());
        contentValues.put(COLUMN_MIN_LATITUDE, locationBounds.getMinLatitude());
        contentValues.put(COLUMN_MIN_LONGITUDE, locationBounds.getMinLongitude());
        contentValues.put(COLUMN_MAX_LATITUDE, locationBounds.getMaxLatitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_RADIUS, geofence.getRadius());
        contentValues.put(COLUMN_DWELL_TIME, geofence.getDwellTime());
        contentValues.put(COLUMN_UUID, "");
        contentValues.put(COLUMN_MAJOR, -1);
        contentValues.put(COLUMN_MINOR, -1);
        SQLiteDatabase db = getWritableDatabase();
        int id = (!(db instanceof SQLiteDatabase) ? db.update(TABLE_NAME, contentValues,
                COLUMN_LOCATION_ID + "=?", args
        ) : j.a((SQLiteDatabase)db, TABLE_NAME, contentValues,
                COLUMN_LOCATION_ID + "=?", args
        ));
        Logger.v(TAG, "Updating geofence " + geofence.getId() + ", " + geofence.getLatitude() + ", " +
                geofence.getLongitude() + ", " + geofence.getRadius() + " [" + locationBounds.getMinLatitude() +
                ", " + locationBounds.getMinLongitude() + " - " + locationBounds.getMaxLatitude() + ", " +
                locationBounds.getMaxLongitude() + "] -> " + id);
        return id;
    }

    /**
     * Beacon counterpart of updateGeofence: it touches only an existing row with this id and
     * returns the affected row count, 0 or 1, rather than inserting when the id is absent.
     */
    public int updateIBeacon(IBeacon iBeacon, LocationUtil.LocationBounds locationBounds) {
        String[] args = new String[] { iBeacon.getId() };
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CENTER_LATITUDE, iBeacon.getLatitude());
        contentValues.put(COLUMN_CENTER_LONGITUDE, iBeacon.getLongitude());
        contentValues.put(COLUMN_MIN_LATITUDE, locationBounds.getMinLatitude());
        contentValues.put(COLUMN_MIN_LONGITUDE, locationBounds.getMinLongitude());
        contentValues.put(COLUMN_MAX_LATITUDE, locationBounds.getMaxLatitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_MAX_LONGITUDE, locationBounds.getMaxLongitude());
        contentValues.put(COLUMN_RADIUS, iBeacon.getRadius());
        contentValues.put(COLUMN_DWELL_TIME, iBeacon.getDwellTime());
        contentValues.put(COLUMN_UUID, iBeacon.getProximityUUID());
        contentValues.put(COLUMN_MAJOR, iBeacon.getMajor());
        contentValues.put(COLUMN_MINOR, iBeacon.getMinor());
        SQLiteDatabase db = getWritableDatabase();
        int id = (!(db instanceof SQLiteDatabase) ? db.update(TABLE_NAME, contentValues,
                COLUMN_LOCATION_ID + "=?", args
        ) : j.a((SQLiteDatabase)db, TABLE_NAME, contentValues,
                COLUMN_LOCATION_ID + "=?", args
        ));
        Logger.v(TAG, "Updating iBeacon " + iBeacon + " [" + locationBounds.getMinLatitude() +
                ", " + locationBounds.getMinLongitude() + " - " + locationBounds.getMaxLatitude() + ", " +
                locationBounds.getMaxLongitude() + "] -> " + id);
        return id;
    }

    /**
    * The managed cursor for locations
    */
    public class LocationCursor extends CursorWrapper {

        /**
         * @param cursor
         */
        public LocationCursor(Cursor cursor) {
            // Wraps the cursor without moving it; the factory methods position it before wrapping,
            // and closing this wrapper closes the wrapped cursor, as CursorWrapper does.
            super(cursor);
        }

        /**
         * @return Returns either iBeacon or Geofence
         */
        public MceLocation getLocation() {
            // Reads the row the cursor is on. Columns are looked up by name, so any cursor whose
            // projection includes these eight columns works.
            String locationId = getString(getColumnIndex(COLUMN_LOCATION_ID));
            final float centerLatitude = getFloat(getColumnIndex(COLUMN_CENTER_LATITUDE));
            final float centerLongitude = getFloat(getColumnIndex(COLUMN_CENTER_LONGITUDE));
            final int radius = getInt(getColumnIndex(COLUMN_RADIUS));
            final int dwellTime = getInt(getColumnIndex(COLUMN_DWELL_TIME));
            final String uuid = getString(getColumnIndex(COLUMN_UUID));
            MceLocation location = null;
            // An empty uuid is the geofence marker that addGeofence and updateGeofence write; any
            // non-empty uuid yields an IBeacon built from uuid, major and minor. Both branches
            // assign location, so the method never returns null for a valid row.
            if (uuid.length() > 0) {
                int major = getInt(getColumnIndex(COLUMN_MAJOR));
                int minor = getInt(getColumnIndex(COLUMN_MINOR));
                IBeacon iBeacon = new IBeacon(locationId, uuid, major, minor, centerLatitude, centerLongitude, dwellTime);
                location = iBeacon;
            } else {
                MceGeofence geofence = new MceGeofence(locationId, centerLatitude, centerLongitude, radius, dwellTime);
                location = geofence;
            }
            return location;
        }
   }
}
