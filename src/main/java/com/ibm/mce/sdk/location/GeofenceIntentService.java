/*
 * Handles geofence transition intents from Google Play services location. Errors and any
 * transition other than enter, exit or dwell are logged and dropped. Otherwise, on a new
 * background thread that holds GeofenceStateManager.SYNC_OBJ, each triggering geofence's stored
 * state is checked so repeated transitions are suppressed. For each transition that is reported,
 * the state is updated, a location event goes through LocationEventsIntentService, and feedback is
 * broadcast with the location as JSON. Request IDs starting with "custom_" name custom locations
 * in the cognitive database, and other IDs are looked up through LocationManager.
 */
package com.ibm.mce.sdk.location;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.location.cognitive.CognitiveLocationDatabaseHelper;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("nls")
public class GeofenceIntentService extends IntentService
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright IBM Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private static final String TAG = "@Location.@Geofence.@IntentService";
	
	/**
	 * The name passed to IntentService names its worker thread.
	 */
	public GeofenceIntentService()
	{
		super("GeofenceIntentService");
	}

	/**
	 * Joins the request IDs for logging only, so IDs "a" and "custom_b" give "{a, custom_b}", and
	 * a null or empty list gives "{}".
	 */
	private String createGeofencesRegionIdListString(List<Geofence> geofences)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		if(geofences != null && !geofences.isEmpty())
		{
			sb.append(geofences.get(0).getRequestId());
			for(int i = 1; i < geofences.size(); i++)
			{
				sb.append(", ");
				sb.append(geofences.get(i).getRequestId());
			}
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Expects the ID with any "custom_" prefix already removed. When the lookup gives null, it
	 * returns a placeholder MceGeofence carrying the ID, zero coordinates and -1 for the last two
	 * arguments, so the broadcast still has the ID.
	 */
	private LocationApi getlocationApi(String id, boolean isCustom) {
		LocationApi location = null;
		if(isCustom) {
			location = CognitiveLocationDatabaseHelper.getInstance(getApplicationContext()).getCustomLocationAccess().getInstance(id);
		} else {
			location = LocationManager.getLocation(getApplicationContext(), id);
		}
		return (location == null) ? new MceGeofence(id, 0f, 0f, -1, -1) : location; 
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Logger.d(TAG, "onHandleIntent: event received.");
		
		GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		// On an error no state is changed and nothing is broadcast.
		if(geofencingEvent.hasError()) 
		{
			Logger.e(TAG, "Location Services error: " + Integer.toString(geofencingEvent.getErrorCode()));
			return;
		}
		
		final int geofenceTransition = geofencingEvent.getGeofenceTransition();
		Logger.v(TAG, "onHandleIntent: receive transition type: " + geofenceTransition);
		if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER
          && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT
          && geofenceTransition != Geofence.GEOFENCE_TRANSITION_DWELL) {
			Logger.v(TAG, "onHandleIntent: unhandled transition type: " + geofenceTransition);
			return;
		}

		final List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
		Logger.v(TAG, "onHandleIntent: received geofences: " + createGeofencesRegionIdListString(triggeredGeofences));

		// A null or empty list does nothing. The work runs on its own thread, so onHandleIntent
		// returns before any event is sent; the final locals let the Runnable read the list and
		// transition.
		if (triggeredGeofences != null && !triggeredGeofences.isEmpty()) {
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// The state manager's setters take the same lock, and Java monitors are
					// reentrant, so calling them here on the same thread does not block.
					synchronized (GeofenceStateManager.SYNC_OBJ)
					{
						GeofenceStateManager s = GeofenceStateManager.getInstance(getApplicationContext());
						
						for(Geofence geo : triggeredGeofences)
						{
							// The state is null for a request ID the manager has never activated.
							GeofenceState geofenceState = s.getGeofenceState(geo.getRequestId());
							
							String fn = geo.getRequestId();
							String type = "geofence";
                            boolean isCustom = false;
    						// "custom_42" gives fn "42" and type "custom", and "store1" stays
    						// "store1" with type "geofence". The unstripped request ID is still
    						// the state key.
    						if (geo.getRequestId().startsWith("custom_"))
    						{
                                isCustom = true;
    							String prefix = "custom_";
    							fn = fn.substring(prefix.length());
    							type = "custom";
    						}
							
							if(geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER)
							{
								// A repeated enter for a geofence already marked entered is
								// skipped, so one enter is reported per entry. setGeofenceEntered
								// also clears the dwelled flag, so a later dwell is reported
								// again.
								if(geofenceState != null && geofenceState.isEntered())
								{
									continue;
								}
								GeofenceStateManager.getInstance(getApplicationContext()).setGeofenceEntered(geo.getRequestId(), true);
								// The event is sent before the JSON is built, so a JSONException
								// below drops only the broadcast.
								LocationEventsIntentService.sendLocationEvent(getApplicationContext(), type, fn, "enter");

                                try {
                                    LocationApi locationApi = getlocationApi(fn, isCustom);
                                    Bundle bundle = new Bundle();
                                    JSONObject geofenceJson = MceLocationJson.locationToJSON(locationApi);
                                    // The JSON text goes in the bundle under the
                                    // "com.ibm.mce.sdk.GEOFENCE" key that receivers read.
                                    String geofenceJsonString = geofenceJson instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) geofenceJson) : geofenceJson.toString();
                                    bundle.putString("com.ibm.mce.sdk.GEOFENCE", geofenceJsonString);
                            		DeliveryChannel.broadcastFeedback(getApplicationContext(), Constants.Feedback.BroadcastAction.GEOFENCE_ENTRY, bundle, null);
                                } catch (JSONException e) {}
                            }
							else if(geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT)
							{
							    // Exit is reported when the state is unknown or marked entered. An
							    // exit for a known geofence that is not entered is ignored.
							    if(geofenceState == null || geofenceState.isEntered())
                                {
                                    // Send geofence exit trackable.
                                    GeofenceStateManager.getInstance(getApplicationContext()).setGeofenceEntered(geo.getRequestId(), false);
                                    LocationEventsIntentService.sendLocationEvent(getApplicationContext(), type, fn, "exit");

                                    try {
                                        LocationApi locationApi = getlocationApi(fn, isCustom);
                                        Bundle bundle = new Bundle();
                                        JSONObject geofenceJson = MceLocationJson.locationToJSON(locationApi);
                                        String geofenceJsonString = geofenceJson instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) geofenceJson) : geofenceJson.toString();
                                        bundle.putString("com.ibm.mce.sdk.GEOFENCE", geofenceJsonString);
                                        DeliveryChannel.broadcastFeedback(getApplicationContext(), Constants.Feedback.BroadcastAction.GEOFENCE_EXIT, bundle, null);
                                    } catch (JSONException e) {}

                                }

                            }
							else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)
							{
								// Dwell is reported at most once per entry, because the flag set
								// here is cleared only by setGeofenceEntered or by normalize on
								// exit.
								if(geofenceState == null || !geofenceState.isDwelled())
                                {
                                    GeofenceStateManager.getInstance(getApplicationContext()).setGeofenceDwelled(geo.getRequestId());
                                    LocationEventsIntentService.sendLocationEvent(getApplicationContext(), type, fn, "dwell");

                                    try {
                                        LocationApi locationApi = getlocationApi(fn, isCustom);
                                        Bundle bundle = new Bundle();
                                        JSONObject geofenceJson = MceLocationJson.locationToJSON(locationApi);
                                        String geofenceJsonString = geofenceJson instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) geofenceJson) : geofenceJson.toString();
                                        bundle.putString("com.ibm.mce.sdk.GEOFENCE", geofenceJsonString);
                                        DeliveryChannel.broadcastFeedback(getApplicationContext(), Constants.Feedback.BroadcastAction.GEOFENCE_DWELL, bundle, null);
                                    } catch (JSONException e) {}

                                }

                            }
						}
					}
				}
			}).start();
		}
	}
}
