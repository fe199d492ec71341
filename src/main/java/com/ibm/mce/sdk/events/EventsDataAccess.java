/*
 * Stores, reads and clears tracked events as rows of the events table exposed by Provider, going
 * through the content resolver with an events URI built from the app's package name. addEvent
 * converts an Event with toDbEvent into column values, getAllEvents rebuilds DbEvent objects from
 * every row, and removeAllEvents deletes them all. Each of the three catches any Throwable, logs
 * it, disables the SDK alarms and rethrows it wrapped in an IOException. toDbEvent also strips the
 * request-id attribute that EventsClientImpl adds, keeping it on the DbEvent rather than in the
 * stored attributes JSON.
 */
package com.ibm.mce.sdk.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.c.a.a.i.g;
import com.ibm.mce.sdk.alarm.AlarmHelper;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.db.Provider;
import com.ibm.mce.sdk.util.AttributesUtil;
import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EventsDataAccess {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Sample Vendor Inc. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
    private static final String TAG = "EventsDataAccess";

    /** URI for events table */
    private final Uri eventsContentUri;
    
    private Context context;

	public EventsDataAccess(Context context) {
        this.context = context;
        Provider.ContentUriData uriData = new Provider.ContentUriData(context);
        eventsContentUri = uriData.getEventsContentURI();
	}
	
	public void addEvent(Event event) throws IOException {
		try {
			// The request id taken out by toDbEvent is not written to any column.
			DbEvent dbevt = toDbEvent(event);
			ContentValues values = new ContentValues();
	
			values.put("type", dbevt.getType());
			values.put("name", dbevt.getName());
			values.put("timestamp", dbevt.getTimestamp());
			values.put("attributes", dbevt.getAttributesJSON());
			
			// Attribution and mailingId are put only when non-null, so absent values leave those
			// columns unset.
			if( dbevt.getAttribution() != null ) {
				values.put("attribution", dbevt.getAttribution());
			}
			
			if( dbevt.getMailingId() != null ) {
				values.put("mailingId", dbevt.getMailingId());
			}
	
			Logger.d(TAG, "Adding event to db: " + "type = " + event.getType() + ", name = " 
					+ event.getName() + ", timestamp = " 
					+ dbevt.getTimestamp()
					+ ", attribution = " + event.getAttribution()
					+ ", mailingId = " + event.getMailingId()
					+ " attributes json = " + dbevt.getAttributesJSON());
	
			// Provider.insert throws SQLException when it gets no positive row id, but returns
			// null without throwing when it cannot open the database, so only the first case
			// reaches the catch below.
			context.getContentResolver().insert(eventsContentUri, values);
	
			Logger.d(TAG, "Event added successfully to db");
		} catch (Throwable th) {
			Logger.d(TAG, "Event addition to db failed", th);
			AlarmHelper.disableSdkAlarms(context);
			throw new IOException(th); 
		}
    }

	public ArrayList<DbEvent> getAllEvents() throws IOException {
		try {
			Logger.d(TAG, "Retrieving all events from db");
	
			ArrayList<DbEvent> result = null;
			// The column order fixes the indexes read below: idcol at index 0 is unused, and
			// indexes 1 to 6 feed type, name, timestamp, attributes, attribution and mailingId.
			// requestId is passed as null because it is not stored.
			Cursor cursor = context.getContentResolver().query(eventsContentUri, new String[] { "idcol",
					"type", "name", "timestamp",
					"attributes", "attribution", "mailingId" }, null, null, null);
	
	
			// A null cursor, which Provider returns when it cannot open the database, makes the
			// method return null rather than an empty list.
			if (cursor != null) {
				cursor.moveToFirst();
				result = new ArrayList<DbEvent>();
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
	
					while (!cursor.isAfterLast()) {
						result.add(new DbEvent(cursor.getString(1), cursor.getString(2), cursor.getString(3),
	                            cursor.getString(4), cursor.getString(5), cursor.getString(6), null));
	
						cursor.moveToNext();
					}
				}
				cursor.close();
				Logger.d(TAG, "All events were retrieved successfully from db: " + result.size());
			}
	
			return result;
		} catch (Throwable th) {
			Logger.e(TAG, "Retrieving all events from db failed", th);
			AlarmHelper.disableSdkAlarms(context);
			throw new IOException(th); 
		}		
    }

	public void removeAllEvents() throws IOException {
		try {
			Logger.d(TAG, "Removing all events from db");

			// Null selection and arguments delete every row of the events table.
			context.getContentResolver().delete(eventsContentUri, null, null);

			Logger.d(TAG, "All events were removed successfully from db");
		} catch (Throwable th) {
			Logger.e(TAG, "Removing all events from db failed", th);
			AlarmHelper.disableSdkAlarms(context);
			throw new IOException(th); 
		}
    }
	
	/**
	 * Formats the timestamp as ISO 8601 and checks only the last attribute for the request id. For
	 * example, with attributes [color=red, MCE_REQUEST_ID=abc] the id becomes "abc" and the JSON
	 * is built from [color=red] alone. The removal acts on the list returned by getAttributes.
	 */
	public static DbEvent toDbEvent(Event event) throws JSONException {
        String timestamp = Iso8601.toString(event.getTimestamp());
        List<Attribute> attributes = event.getAttributes();
        String requestId = null;

        if (attributes != null && !attributes.isEmpty()) {
            Attribute lastAttribute = attributes.get(attributes.size() - 1);

            if (lastAttribute.getKey().equals(EventsClientImpl.REQUEST_ID_ATTRIBUTE_KEY)) {
                requestId = lastAttribute.getValue().toString();

                attributes.remove(lastAttribute);
            }
        }
        
        JSONArray attributesJSON = AttributesUtil.createJSONAttributesArray(attributes);
        
        String attributesJSONString = null;
        
        // A null JSON array leaves the attributes string null, and addEvent stores it as is.
        if (attributesJSON != null) {
        	attributesJSONString = g.a(attributesJSON);
        }
        
        return new DbEvent(event.getType(), event.getName(), timestamp, attributesJSONString, event.getAttribution(), event.getMailingId(),
                requestId);
    }

    /**
     * An object that defines the event to be inserted into the database
     */
    public static class DbEvent {
        /** Event type */
        protected String type;

        /** Event name */
        protected String name;

        /** Timestamp */
        protected String timestamp;

        /** JSON String representation of event attributes */
        protected String attributesJSON;

        /** Event attribution */
        protected String attribution;

        protected String mailingId;
        
        /** Request ID for matching up to Event callback */
        protected String requestId;

        /**
         * @param type event type
         * @param name event name
         * @param timestamp timestamp
         * @param attributesJSON JSON String representation of event attributes
         * @param attribution attribution
         * @param mailingId mailing id
         * @param requestId request ID for matching up to Event callback
         */
        private DbEvent(String type, String name, String timestamp, String attributesJSON, String attribution, String mailingId,
                String requestId) {
            Logger.v(TAG, "new DB event created: " + "type: " + type + ", name: " + name + ", attribution: " + attribution + ", mailingId: " + mailingId);
            this.type = type;
            this.name = name;
            this.timestamp = timestamp;
            this.attributesJSON = attributesJSON;
            this.attribution = attribution;
            this.mailingId = mailingId;
            this.requestId = requestId;
        }

        /**
         * Getter for the event attributes JSON String
         */
        public String getAttributesJSON() {
            return attributesJSON;
        }

        /**
         * Getter for the event attribution
         */
        public String getAttribution() {
            return attribution;
        }

        /**
         * Getter for the event mailingId
         */
        public String getMailingId() {
            return mailingId;
        }

        /**
         * Getter for the event name
         */
        public String getName() {
            return name;
        }

        /**
         * Getter for the event request ID
         */
        public String getRequestId() {
            // Only toDbEvent sets this; rows read back by getAllEvents always carry null here.
            return requestId;
        }

        /**
         * Getter for the event timestamp
         */
        public String getTimestamp() {
            return timestamp;
        }

        /**
         * Getter for the event type
         */
        public String getType() {
            return type;
        }
    }	
}
