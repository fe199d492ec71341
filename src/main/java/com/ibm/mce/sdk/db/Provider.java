package com.ibm.mce.sdk.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.c.a.a.i.j;
import com.ibm.mce.sdk.util.Logger;

import java.util.Arrays;

/**
 * Content provider that maps each matched URI to one SQLite table. The "events/#" URI is
 * recognised only by getType; delete, insert, query and update reject it with
 * UnsupportedOperationException.
 */
public class Provider extends ContentProvider {
    private static final String TAG = "Provider";  

    /** URI postfix for events table */
    private static final String EVENTS_URI_POSTFIX = "events";
    /** URI postfix for events with id table */
    private static final String EVENTS_ID_URI_POSTFIX = "events/#";
    /** URI postfix for all events and tasks table */
    private static final String EVENTS_TASKS_URI_POSTFIX = "eventsTasks";
    /** URI postfix for registrations and tasks table */
    private static final String REGISTRATION_TASKS_URI_POSTFIX = "registrations";
    /** URI postfix for attributes and tasks table */
    private static final String MCE_ATTRIBUTES_TASKS_URI_POSTFIX = "attributes";
    /** URI postfix for location events and tasks table */
    private static final String LOCATION_EVENTS_URI_POSTFIX = "locationEvents";
	
    /** Table code for events table */
    private static final int EVENTS = 100;
    /** Table code for events with id table */
    private static final int EVENTS_ID = 101;
    /** Table code for registrations and tasks table */
    private static final int REGISTRATION_TASKS = 300;
    /** Table code for attributes and tasks table */
    private static final int MCE_ATTRIBUTES_TASKS = 400;
    /** Table code for location events and tasks table */
    private static final int LOCATION_EVENTS_TASKS = 500;
    /** Matcher to detect which content URI is being called */
    private static UriMatcher MATCHER;
    
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Sample Vendor Inc. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	/** Helper to manage database */
    private DbAdapter.DatabaseHelper dbHelper;


	/** Content URI data */
    private ContentUriData uriData;
	
	
	/**
	 * Returns null instead of throwing when dbhelper is null or opening the database fails. The
	 * error is logged, and each caller then skips its work and returns 0 or null.
	 */
	private SQLiteDatabase getfailSafeWritableDatabase(DbAdapter.DatabaseHelper dbhelper)
	{
		SQLiteDatabase d = null;
		try
		{
			d = dbhelper != null ? dbhelper.getWritableDatabase() : null;
		}
		catch (Exception e)
		{
			Logger.e(TAG, "Error while getting writableDataBase");
		}
		return d;
	}

    /**
     * @see android.content.ContentProvider#delete(Uri, String, String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = "";
        int rowsAffected = 0;

        // The table is resolved before the database is opened, so an unknown URI throws even when
        // the database is unavailable.
        switch (MATCHER.match(uri)) {
            case EVENTS:
            	tableName = "events";
                break;
            case REGISTRATION_TASKS:
                tableName = "RegistrationQueue";
                break;
            case MCE_ATTRIBUTES_TASKS:
                tableName = "MCEAttributesQueue";
                break;
            case LOCATION_EVENTS_TASKS:
                tableName = "LocationEventsQueue";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

    	SQLiteDatabase db = getfailSafeWritableDatabase(dbHelper);
        if(db!=null)
        {
	        // db is declared as SQLiteDatabase, so the instanceof test is true whenever db is
	        // non-null and the first branch is the one taken.
	        rowsAffected = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, tableName, selection, selectionArgs):db.delete(tableName, selection, selectionArgs);
	
	        // Observers are notified even when no rows were deleted, but only when the database
	        // could be opened.
	        getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsAffected;
    }

    /**
     * @see android.content.ContentProvider#getType(Uri)
     */
    @Override
    public String getType(Uri uri) {
        String type = null;

        // The only method that handles EVENTS_ID; it reports an item type, while the table URIs
        // report dir types.
        switch (MATCHER.match(uri)) {
            case EVENTS:
            	type = "vnd.ibm.mce.cursor.dir/events";
                break;
            case EVENTS_ID:
            	type = "vnd.ibm.mce.cursor.item/events";
                break;
            case REGISTRATION_TASKS:
                type = "vnd.ibm.mce.cursor.dir/registrations";
                break;
            case MCE_ATTRIBUTES_TASKS:
                type = "vnd.ibm.mce.cursor.dir/attributes";
                break;
            case LOCATION_EVENTS_TASKS:
                type = "vnd.ibm.mce.cursor.dir/locationEvents";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return type;
    }

    /**
     * @see android.content.ContentProvider#insert(Uri, ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values must be non-null, because toString is called on it for this log line before
        // anything else runs.
        Logger.d(TAG, "insert(uri=" + uri + ", values=" + values.toString() + ")");

        int match = MATCHER.match(uri);

        boolean rowIdUpdated = false;
        long id = -1;
        Uri uriToUse = null;

        SQLiteDatabase db = getfailSafeWritableDatabase(dbHelper);
        if(db!=null)
        {
	        // The switch runs only after the database has opened, so an unknown URI returns null
	        // rather than throwing when the database is unavailable.
	        switch (match) {
	            case EVENTS:
	            	id = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, "events", null, values):db.insert("events", null, values);
	                uriToUse = uriData.getEventsContentURI();
	                break;
	            case REGISTRATION_TASKS:
	                id = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, "RegistrationQueue", null, values):db.insert("RegistrationQueue", null, values);
	                uriToUse = uriData.getRegistrationTasksContentURI();
	                break;
	            case MCE_ATTRIBUTES_TASKS:
	                id = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, "MCEAttributesQueue", null, values):db.insert("MCEAttributesQueue", null, values);
	                uriToUse = uriData.getAttributesTasksContentURI();
	                break;
	            case LOCATION_EVENTS_TASKS:
	                id = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, "LocationEventsQueue", null, values):db.insert("LocationEventsQueue", null, values);
	                uriToUse = uriData.getLocationEventsContentURI();
	                
	                break;
	            default:
	                throw new UnsupportedOperationException("Unknown uri: " + uri);
	        }
	
	        if (id > 0) {
	            uri = ContentUris.withAppendedId(uriToUse, id);
	            rowIdUpdated = true;
	        }
	
	        if (!rowIdUpdated) {
	            throw new SQLException("Failed to insert row into " + uri);
	        }
	
	        // Observers are notified with the id-appended URI, not the URI the caller passed in.
	        getContext().getContentResolver().notifyChange(uri, null);
			return uri;
        }
        
		return null;
    }

    /**
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        // uriData must be set before setupUriMatcher, which reads its authority.
        uriData = new ContentUriData(getContext());

        setupUriMatcher();

        dbHelper = new DbAdapter.DatabaseHelper(getContext());
        // A constructor result is never null, so this always returns true. The database itself is
        // opened on each operation, not here.
        return dbHelper != null;
    }

    /**
     * @see android.content.ContentProvider#query(Uri, String[], String, String[], String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Logger.d(TAG, "query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");

        // Create Query from SQLiteQueryBuilder
        // Perform query
        Cursor cursor = null;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (MATCHER.match(uri)) {
            case EVENTS:
                queryBuilder.setTables("events");
                break;
            case REGISTRATION_TASKS:
                queryBuilder.setTables("RegistrationQueue");
                break;
            case MCE_ATTRIBUTES_TASKS:
                queryBuilder.setTables("MCEAttributesQueue");
                break;
            case LOCATION_EVENTS_TASKS:
                queryBuilder.setTables("LocationEventsQueue");
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

    	SQLiteDatabase db = getfailSafeWritableDatabase(dbHelper);


        // A null cursor is returned when the database cannot be opened, so callers must check for
        // null.
        if(db!=null)
        {
	        cursor = queryBuilder.query(
	                db, // The database to query
	                projection, // The columns to return from the query
	                selection, // The columns for the where clause
	                selectionArgs, // The values for the where clause
	                null, // don't group the rows
	                null, // don't filter by row groups
	                sortOrder // The sort order
	        );
	
	
	        // Tell the cursor what uri to watch, so it knows when its source data changes
	        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    /**
     * MATCHER is static and is rebuilt on every call. All entries share the authority "<package
     * name>.MCE_PROVIDER", and any URI not listed here maps to NO_MATCH.
     */
    void setupUriMatcher() {
        MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        MATCHER.addURI(uriData.getAuthority(), EVENTS_URI_POSTFIX, EVENTS);
        // "#" matches a numeric path segment only, e.g. events/42.
        MATCHER.addURI(uriData.getAuthority(), EVENTS_ID_URI_POSTFIX, EVENTS_ID);
        MATCHER.addURI(uriData.getAuthority(), REGISTRATION_TASKS_URI_POSTFIX,
                REGISTRATION_TASKS);
        MATCHER.addURI(uriData.getAuthority(), MCE_ATTRIBUTES_TASKS_URI_POSTFIX, MCE_ATTRIBUTES_TASKS);
        MATCHER.addURI(uriData.getAuthority(), LOCATION_EVENTS_URI_POSTFIX, LOCATION_EVENTS_TASKS);
    }

    /**
     * @see android.content.ContentProvider#update(Uri, ContentValues, String, String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    	Logger.d(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");

        int rows = 0;
        String tableName = "";

        switch (MATCHER.match(uri)) {
            case EVENTS:
            	tableName = "events";
                break;
            case REGISTRATION_TASKS:
                tableName = "RegistrationQueue";
                break;
            case MCE_ATTRIBUTES_TASKS:
                tableName = "MCEAttributesQueue";
                break;
            case LOCATION_EVENTS_TASKS:
                tableName = "LocationEventsQueue";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

    	SQLiteDatabase db = getfailSafeWritableDatabase(dbHelper);

        if(db!=null)
        {
	        // As in delete, the instanceof test is true for any non-null db, so the first branch
	        // is taken.
	        rows = db instanceof SQLiteDatabase?j.a((SQLiteDatabase)db, tableName, values, selection, selectionArgs):db.update(tableName, values, selection, selectionArgs);
	
	        getContext().getContentResolver().notifyChange(uri, null);
        }

        return rows;
    }

    /**
     * Wrapper class that generates URIs for the content provider
     */
    public static class ContentUriData {
		/** Suffix indicating the content provider id */
        private static final String authoritySuffix = ".MCE_PROVIDER";
        
        /** Unique id for the content provider */
        private final String authority;

        /**
         * Need the context to be able to get the package name to use as the content provider id.
         */
        public ContentUriData(Context context) {
            // For the package com.example.app, the authority is "com.example.app.MCE_PROVIDER".
            authority = context.getPackageName() + authoritySuffix;
        }

        /**
         * Getter for attributes tasks content URI
         */
        public Uri getAttributesTasksContentURI() {
            // The URIs are built from the same postfix constants the matcher registers, so each
            // one resolves to its table.
            return Uri.parse("content://" + authority + "/" + MCE_ATTRIBUTES_TASKS_URI_POSTFIX);
        }

        /**
         * Getter for authority
         */
        String getAuthority() {
            return authority;
        }

        /**
         * Getter for events content URI
         */
        public Uri getEventsContentURI() {
            return Uri.parse("content://" + authority + "/" + EVENTS_URI_POSTFIX);
        }

        /**
         * Getter for events tasks content URI
         */
        Uri getEventsTasksContentURI() {
            return Uri.parse("content://" + authority + "/" + EVENTS_TASKS_URI_POSTFIX);
        }

        /**
         * Getter for location events content URI
         */
        public Uri getLocationEventsContentURI() {
            return Uri.parse("content://" + authority + "/" + LOCATION_EVENTS_URI_POSTFIX);
        }

        /**
         * Getter for registrations tasks content URI
         */
        public Uri getRegistrationTasksContentURI() {
            return Uri.parse("content://" + authority + "/" + REGISTRATION_TASKS_URI_POSTFIX);
        }
    }
}
