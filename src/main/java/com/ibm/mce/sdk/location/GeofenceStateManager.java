/*
 * Keeps per-geofence state: the active, entered and dwelled flags plus center, radius and dwell
 * time. The state lives in memory as a list with an ID index, is loaded once from
 * LocationPreferences and is written back after changes. A single instance is shared, and its
 * mutators lock SYNC_OBJ, which callers such as the geofence intent service also hold around
 * read-then-update sequences. normalize reconciles stored state with a fresh position fix and
 * emits exit events. setGeofenceActive builds new states from custom locations or LocationManager
 * geofences.
 */
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.location.Location;

import com.ibm.mce.sdk.location.cognitive.CognitiveLocationDatabaseHelper;
import com.ibm.mce.sdk.location.cognitive.CustomLocation;
import com.ibm.mce.sdk.location.cognitive.Place;
import com.ibm.mce.sdk.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GeofenceStateManager
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright IBM Corp. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private static final String TAG = "@Location.$Geofence.@State";
	
	public Context context;

	/**
	 * This list is what gets persisted, and every add or remove below also updates
	 * geofenceIdToState so the two stay in step.
	 */
	public List<GeofenceState> geofenceStates;
	
	public Map<String,GeofenceState> geofenceIdToState;
	
	private static GeofenceStateManager instance = null;
	
	/**
	 * If saved states share an ID, the index keeps the last one while the list keeps both.
	 */
	private GeofenceStateManager(Context context)
	{
		this.context = context;
		
		this.geofenceStates = LocationPreferences.getGeofenceStates(context);

		this.geofenceIdToState = new HashMap<String,GeofenceState>();
		
		for(GeofenceState s : this.geofenceStates)
		{
			this.geofenceIdToState.put(s.getId(), s);
		}

		Logger.d(TAG, "Current geofences state: " + this.geofenceStates);
	}

	/**
	 * The context from the first call is kept, and later contexts are ignored. This method takes
	 * no lock.
	 */
	public static GeofenceStateManager getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new GeofenceStateManager(context);
		}
		return instance;
	}
	
	/**
	 * Writes the whole list each time.
	 */
	private void save()
	{
		LocationPreferences.setGeofenceStates(context, geofenceStates);
	}
	
	
	public static final Object SYNC_OBJ = new Object();
	
	/**
	 * Only the active flag is cleared. Entered states stay, so a later normalize can send their
	 * exits and remove them.
	 */
	public void deactivateAll()
	{
		synchronized (SYNC_OBJ)
		{
			for(GeofenceState s : geofenceStates)
			{
				s.setActive(false);
			}

			Logger.d(TAG, "Deactivate all: " + geofenceStates);
			
			save();
		}
	}
	
	/**
	 * Reads without the lock and returns null for an unknown ID.
	 */
	public GeofenceState getGeofenceState(String id)
	{
		return geofenceIdToState.get(id);
	}
	
	// Sends exit events for entered geofences the given location lies outside of,
	// and drops inactive ones among them.
	public void normalize(Location location)
	{
		// Distances come from Location.distanceTo in meters. For example, a center with radius 100
		// and a fix 150 m away counts as exited, while exactly 100 m still counts as inside.
		// Inactive states that are not entered are kept untouched.
		boolean shouldSave = false;
		
		synchronized (SYNC_OBJ)
		{
			// Removals wait until after the loop, because removing from geofenceStates while
			// iterating it would throw ConcurrentModificationException.
			List<GeofenceState> removeList = new LinkedList<GeofenceState>();
			List<GeofenceState> activeEnteredList = new LinkedList<GeofenceState>();
			for(GeofenceState s : geofenceStates)
			{
				if(!s.isActive())
				{
					if(s.isEntered())
					{
						Location center = new Location("");
						center.setLatitude(s.getLatitude());
						center.setLongitude(s.getLongitude());
						
						if(center.distanceTo(location) > s.getRadius())
						{
							Logger.d(TAG, "Entered geofence not active and exited " + s.getId());

							activeEnteredList.add(s);
							
							Logger.d(TAG, "Removing deactivated geofence " + s.getId());
							removeList.add(s);
						}
					}
				}
				else
				{
					if(s.isEntered())
					{
						Location center = new Location("");
						center.setLatitude(s.getLatitude());
						center.setLongitude(s.getLongitude());
						
						if(center.distanceTo(location) > s.getRadius())
						{
							Logger.d(TAG, "Entered geofence active and exited " + s.getId());

							activeEnteredList.add(s);
							
							// An active geofence stays tracked, with both flags cleared so the
							// next entry and dwell report again.
							s.setEntered(false);
							s.setDwelled(false);
							
							shouldSave = true;
						}
					}					
				}
			}
			if(!removeList.isEmpty())
			{
				shouldSave = true;
				for(GeofenceState r : removeList)
				{
					this.geofenceStates.remove(r);
					this.geofenceIdToState.remove(r.getId());
				}				
			}
			
			// Exit events go out only after all state changes, with the "custom_" prefix stripped
			// the same way the intent service strips it.
			if(!activeEnteredList.isEmpty())
			{
				for(GeofenceState a : activeEnteredList)
				{
					String fn = a.getId();
					String type = "geofence";
					if (fn.startsWith("custom_"))
					{
						String prefix = "custom_";
						fn = fn.substring(prefix.length());
						type = "custom";
					}
					LocationEventsIntentService.sendLocationEvent(context, type, fn, "exit");
				}
			}
			
			// Skips the write when nothing changed.
			if(shouldSave)
			{
				save();
			}
		}
	}
	
	/**
	 * Activating an unknown ID creates a state that is not entered or dwelled. Custom IDs take
	 * radius and dwell time from the CustomLocation and the center from its Place, and other IDs
	 * cast LocationManager's result to MceGeofence. Deactivating removes the state entirely,
	 * saves, then sends exit if it was entered; an unknown ID is ignored.
	 */
	public void setGeofenceActive(String id, boolean active)
	{
		synchronized (SYNC_OBJ)
		{
			GeofenceState state = this.geofenceIdToState.get(id);
			Logger.d(TAG, "Setting geofence active " + state + " (" + active + ")");
			if(active)
			{
				if(state == null)
				{
					if (id.startsWith("custom_"))
					{
						String prefix = "custom_";

						String customLocationId = id.substring(prefix.length());
						
						CognitiveLocationDatabaseHelper db = CognitiveLocationDatabaseHelper.getInstance(context);

						CustomLocation customLocation = db.getCustomLocationAccess().getInstance(customLocationId);
						Place place = db.getPlaceAccess().getPlaceById(customLocation.getPlaceId());
						
						state = new GeofenceState(id,place.getCenterLatitude(),place.getCenterLongitude(),customLocation.getRadius(),customLocation.getDwellTime(),false,false,false);
					}
					else
					{
						MceGeofence geofence = (MceGeofence)LocationManager.getLocation(context,id);
						
						state = new GeofenceState(geofence.getId(),geofence.getLatitude(),geofence.getLongitude(),geofence.getRadius(),geofence.getDwellTime(),false,false,false);
					}
					this.geofenceStates.add(state);
					this.geofenceIdToState.put(id, state);
				}
				
				state.setActive(true);
				
				save();
			}
			else
			{
				if(state != null)
				{
					this.geofenceStates.remove(state);
					this.geofenceIdToState.remove(id);
	
					save();
					
					if(state.isEntered())
					{
						String fn = state.getId();
						String type = "geofence";
						if (fn.startsWith("custom_"))
						{
							String prefix = "custom_";
							fn = fn.substring(prefix.length());
							type = "custom";
						}
						LocationEventsIntentService.sendLocationEvent(context, type, fn, "exit");
					}
				}
			}
		}
	}
	
	/**
	 * Does nothing for an unknown ID.
	 */
	public void setGeofenceDwelled(String id)
	{
		synchronized (SYNC_OBJ)
		{
			GeofenceState state = this.geofenceIdToState.get(id);
			Logger.d(TAG, "Setting geofence dwelled " + state);
			if(state != null)
			{
				state.setDwelled(true);
				save();
			}
		}
	}
	
	/**
	 * Any enter or exit resets dwelled, so dwell can be reported again after the next entry. Does
	 * nothing for an unknown ID.
	 */
	public void setGeofenceEntered(String id, boolean entered)
	{
		synchronized (SYNC_OBJ)
		{
			GeofenceState state = this.geofenceIdToState.get(id);
			Logger.d(TAG, "Setting geofence entered " + state + " (" + entered + ")");
			if(state != null)
			{
				state.setEntered(entered);
				state.setDwelled(false);
				save();
			}
		}
	}
	
}
