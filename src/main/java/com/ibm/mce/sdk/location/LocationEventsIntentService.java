/*
 * Sends location events and retries failed sends through a queue that is kept on disk.
 * sendLocationEvent tries EventsManager.sendEvent once on its own thread. On success the event is
 * also broadcast; on failure its type, id, name and timestamp go into a LocationEventsQueueManger
 * as a string map. Queued entries come back through onQueueTrigger, which rebuilds the event with
 * its first timestamp and tries again. scheduleAlarms and GeofenceUbBackOff set when those retries
 * fire.
 */
package com.ibm.mce.sdk.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.c.a.a.i.g;
import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.StringAttribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.events.EventJson;
import com.ibm.mce.sdk.events.EventsManager;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LocationEventsIntentService extends QueueAlarmListener {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\nֲ© Copyright Examplesoft 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	/**
	 * Names for location transitions. In generateLocationEvent a name becomes the Event's name,
	 * while the type argument becomes its type.
	 */
	public static final String LOCATION_ENTER_EVENT_NAME = "enter";

	public static final String LOCATION_DWELL_EVENT_NAME = "dwell";

	public static final String LOCATION_EXIT_EVENT_NAME = "exit";

	public static final String GEOFENCE_EVENT_TYPE = "geofence";

	public static final String IBEACON_EVENT_TYPE = "ibeacon";

	public static final String CUSTOM_LOCATION_EVENT_TYPE = "custom";

	/**
	 * Keys of the queued string map. LOCATION_ID_KEY also names the one attribute that each
	 * generated event carries.
	 */
	public static final String LOCATION_ID_KEY = "locationId";

	public static final String LOCATION_TYPE_KEY = "locationType";

	private static final String TAG = "@Location.@IntentService.@Events";

	private static final String NAME_KEY = "name";

	private static final String TIMESTAMP_KEY = "timestamp";

	public LocationEventsIntentService() {
		super(LocationEventsIntentService.class.getName());
	}

	/**
	 * Broadcasts the given location event as a sent event.
	 * 
	 * @param context the context
	 * @param locationEvent the location event
	 */
	public static void broadcastLocationEvent(final Context context, Event locationEvent) {
		// Wraps the single event in a JSON array and puts its string form in the bundle under the
		// events key. It is sent with the SEND_EVENTS feedback action. Any failure here is only
		// logged, so a send that already worked still counts as done.
		try {
			Bundle param = new Bundle();
			JSONArray eventsJson = EventJson.toJSONArray(new Event[] { locationEvent });
			String eventsJSONArrayString = "com.ibm.mce.sdk.EVENTS";
			param.putString(eventsJSONArrayString,
					!(eventsJson instanceof JSONArray) ? eventsJson.toString() : g.a((JSONArray) eventsJson));
			DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.SEND_EVENTS, param, null);
		} catch (Exception e) {
			Logger.e(TAG, "Failed to broadcast send location event event", e);
		}
	}

	/**
	 * The event's date comes from the given millisecond timestamp, not the current time. A retried
	 * event therefore keeps the time of the first attempt.
	 */
	private static Event generateLocationEvent(String eventType, String id, String name, long timestamp) {
		Attribute[] attributes = { new StringAttribute(LOCATION_ID_KEY, id) };
		List<Attribute> attributesLinkedList = new LinkedList<Attribute>();
		for (Attribute attribute : attributes) {
			attributesLinkedList.add(attribute);
		}
		return new Event(eventType, name, new Date(timestamp), attributesLinkedList, null, null);
	}

	public static void sendLocationEvent(final Context context, final String eventType, final String id, final String name) {
		// The send runs on a new thread, so the caller is not held up by the network call. The
		// timestamp is taken inside that thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				Logger.v(TAG, "task added with location id: " + id + " (" + name + ")");
				long timestamp = System.currentTimeMillis();
				Event locationEvent = generateLocationEvent(eventType, id, name, timestamp);

				try {
					OperationResult result = EventsManager.sendEvent(context, locationEvent);
					if (result.isSuccess()) {
						// the event was sent successfully,
						// can terminate send process
						Logger.d(TAG, name + " event for location " + id + " was sent successfully");
						broadcastLocationEvent(context, locationEvent);
					} else {
						// the event was not sent,
						// continue with the back-off plan
						Logger.d(TAG, name + " event for location " + id + " send failed. Error is: " + result.getError() + ". Initiating backoff plan...");
						// The event is stored as four strings. The timestamp is kept as decimal
						// text, and onQueueTrigger reads it back with Long.parseLong.
						Map<String, String> event = new HashMap<String, String>();
						event.put(LOCATION_TYPE_KEY, eventType);
						event.put(LOCATION_ID_KEY, id);
						event.put(NAME_KEY, name);
						event.put(TIMESTAMP_KEY, String.valueOf(timestamp));

						LocationEventsQueueManger manager = new LocationEventsQueueManger(context);

						// A new instance of this service is passed along with the map.
						// onQueueTrigger reads the same four keys back.
						manager.add(new LocationEventsIntentService(), event);
					}
				} catch (Throwable e) {
					// A thrown exception, caught as any Throwable, falls back to the same queued
					// retry as a failed result.
					Logger.d(TAG, name + " event for location " + id + " send failed. Error is: " + e + ". Initiating backoff plan...");
					Map<String, String> event = new HashMap<String, String>();
					event.put(LOCATION_TYPE_KEY, eventType);
					event.put(LOCATION_ID_KEY, id);
					event.put(NAME_KEY, name);
					event.put(TIMESTAMP_KEY, String.valueOf(timestamp));
					LocationEventsQueueManger manager = new LocationEventsQueueManger(context);

					manager.add(new LocationEventsIntentService(), event);
				}

			}
		}.start();

	}

	@Override
	protected BackOff getBackoff(Context applicationContext) {
		return new GeofenceUbBackOff(applicationContext);
	}

	@Override
	public Class getJobClass(Context applicationContext) {
		return null;
	}

	@Override
	public QueueManger getQueueManger(android.content.Context cntxt) {
		return new LocationEventsQueueManger(cntxt);
	}

	@Override
	public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> extra) {
		Logger.v(TAG, "onQueueTrigger was called");
		QueuedOperationResult triggerResult;
		if (extra != null) {

			String id = extra.get(LOCATION_ID_KEY);
			String type = extra.get(LOCATION_TYPE_KEY);
			String name = extra.get(NAME_KEY);
			// This parse is outside the try. A missing or non-numeric timestamp throws
			// NumberFormatException out of the method.
			long timestamp = Long.parseLong(extra.get(TIMESTAMP_KEY));
			Logger.v(TAG, "queue trigger: name = " + name + " , id = " + id + ", timstamp = " + timestamp);
			Event locationEvent = generateLocationEvent(type, id, name, timestamp);

			try {
				OperationResult endEventDuringBackOffResult = EventsManager.sendEvent(context, locationEvent);
				if (endEventDuringBackOffResult.isSuccess()) {
					broadcastLocationEvent(context, locationEvent);

					triggerResult = new QueuedOperationResult(endEventDuringBackOffResult.isSuccess());
				} else {

					// Continue with backoff
					BackOff logEventBackOff = new GeofenceUbBackOff(context);
					// Compares the events interval with the current back-off step in ms. Example:
					// an interval of 600000 against a 5-minute step (300000 ms) keeps the failed
					// result, so the queue retries. An interval of 60000 against that step sends
					// the event to the events manager instead.
					if (SdkPreferences.getEventsInterval(context) > logEventBackOff.getBackoffInMs()) {

						// the events interval is longer than the backoff,
						// so the queue keeps retrying
						triggerResult = new QueuedOperationResult(endEventDuringBackOffResult.isSuccess(), endEventDuringBackOffResult.getHttpResponse());

					} else {
						// the event is handed to the events manager
						// to be sent with the other events
						EventsManager.addEvent(context, locationEvent, false);
						// Reported as true even though the send failed, because EventsManager now
						// holds the event with the other events.
						triggerResult = new QueuedOperationResult(true);
					}
				}
			} catch (Exception e) {
				Logger.e(TAG, "Failed to send location event", e);
				// A thrown send error is reported as false, with no HTTP response attached.
				triggerResult = new QueuedOperationResult(false);
			}
		} else {
			Logger.d(TAG, "wakeful trigger: extra = null");
			triggerResult = new QueuedOperationResult(true);
		}
		return triggerResult;
	}

	@Override
	public void scheduleAlarms(Context applicationContext, AlarmManager alarmManager, PendingIntent pendingIntent, boolean immediate) {
		// An immediate run uses a 0 ms delay; otherwise the delay is the base class's scheduling
		// interval. ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device when the alarm
		// fires.
		long initialInterval = 0L;
		if (!immediate) {
			initialInterval = getSchedulingInterval(applicationContext);
		}

		// this is in order to use the wakefulness mechanism
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + initialInterval, pendingIntent);
		Logger.v(TAG, "scheduled with interval " + initialInterval);
	}

	/**
	 * Back-off used both for queue retries and for the interval check in onQueueTrigger. Each step
	 * is in minutes.
	 */
	private class GeofenceUbBackOff extends BackOff {

		GeofenceUbBackOff(Context applicationContext) {
			super(applicationContext);
		}

		@Override
		public long[] getBackOffTimeInMin() {
			// 1,1,1,2,5,10,20 = 40 minutes
			return new long[] { 1L, 1L, 1L, 2L, 5L, 10L, 20L };
		}

		@Override
		public String getClassName() {
			return "GeofenceUbBackOff";
		}
	}
}
