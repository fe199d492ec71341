package com.ibm.mce.sdk.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.a_2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.ibm.mce.sdk.location.cognitive.CustomLocation;
import com.ibm.mce.sdk.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Drives adding and removing geofences from the persisted LocationsState. Each finished add or
 * remove result runs performGeofenceUpdate again, so batches are worked off one after another
 * until both pending lists are empty, and then the client is disconnected.
 */
public class GeofencesManager implements f.b_2, f.c_2 {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\nֲ© Copyright Examplesoft 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final String TAG = "@Location.$Geofence.@Manager";

	public static final Object GEOFENCE_OPERATIONS_SYNC = new Object();

	private static volatile GeofencesManager instance = null;

	private static final Object LOCK = new Object();

	private Context context;

	private f googleApiClient;

	/**
	 * Only builds the client. The connection is opened by ensureGeofenceOperations, and the work
	 * starts in onConnected.
	 */
	protected GeofencesManager(Context applicationContext) {
		context = applicationContext;
		// client with the location API, using this object as connection and failure listener
		googleApiClient = new f.a_2(applicationContext)
		.a(LocationServices.API)
		.a((f.b_2) this)
		.a((f.c_2) this)
		.b();
	}

	@SuppressWarnings({ "deprecation", "unused" })
	private void addNewGeofences(List<LocationApi> geofencesToAdd) {
		try {
			List<Geofence> geofencesToAddList = new ArrayList<Geofence>(geofencesToAdd.size());
			for (LocationApi geofenceToAdd : geofencesToAdd) {
				Logger.v(TAG, "[qamark] addNewGeofences: added geofence trigger for: " + geofenceToAdd);

				String geofenceId = geofenceToAdd.getId();
				// The prefix keeps a custom location apart from a plain one with the same ID.
				// Anything matching these request IDs later sees "custom_" in front.
				if (geofenceToAdd instanceof CustomLocation) {
					// Custom Geofence: differentiation is made by using custom_
					// prefix
					geofenceId = "custom_" + geofenceId;
				}
				// Dwell time is multiplied by 1000 for the loitering delay, e.g. 30 becomes 30000.
				geofencesToAddList.add(new Geofence.Builder()
				// Set the circular region of this geofence.
						.setCircularRegion(geofenceToAdd.getLatitude(), geofenceToAdd.getLongitude(),
								geofenceToAdd.getRadius())
						// Set the request ID of the geofence. This is a string
						// to
						// identify this geofence.
						.setRequestId(geofenceId)

						// Set the transition types of interest. Alerts are only
						// generated for these
						// transition. We track entry, dwell and exit
						// transitions.
						.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT
								| Geofence.GEOFENCE_TRANSITION_DWELL)

						// Set loitering delay milliseconds
						.setLoiteringDelay(geofenceToAdd.getDwellTime() * 1000)

						// Set the expiration duration of the geofence. This
						// geofence
						// gets automatically removed after this period of time.
						.setExpirationDuration(1471228928L)

						// Create the geofence.
						.build());
			}
			// The result arrives through AddGeofencesCallback, which reports the request IDs of
			// geofencesToAddList, prefixes included.
			com.google.android.gms.common.api.g pendingResult = LocationServices.GeofencingApi.addGeofences(
					(GoogleApiClient) (Object) googleApiClient,
					// The list of geofences to add.
					geofencesToAddList,
					// A pending intent that is used to generate an intent when
					// a matched geofence transition is observed.
					getTransitionPendingIntent());
			setResultCallback(pendingResult, new AddGeofencesCallback(this, geofencesToAddList));
		} catch (Throwable e) {
			Logger.e(TAG, "unexpected error while building geofences triggers", e);
			disconnectClient();
		}
	}

	private String createDebugString(Location location) {
		StringBuilder locationDescBuilder = new StringBuilder();
		locationDescBuilder.append("lat = ");
		locationDescBuilder.append(location.getLatitude());
		locationDescBuilder.append(" lng = ");
		locationDescBuilder.append(location.getLongitude());
		locationDescBuilder.append(" provider = ");
		locationDescBuilder.append(location.getProvider());
		locationDescBuilder.append(" accuracy = ");
		locationDescBuilder.append(location.getAccuracy());
		String defaultLocationDesc = locationDescBuilder.toString();
		return defaultLocationDesc;
	}

	/**
	 * Both steps run under the operations lock, so ensureGeofenceOperations, which takes the same
	 * lock, sees the disconnect and the inactive flag together.
	 */
	private void disconnectClient() {
		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			disconnectGoogleApiClient();
			setInactiveState();
		}
	}

	/**
	 * The first caller's context is kept for the life of the instance, so an application context
	 * should be passed.
	 */
	public static GeofencesManager getInstance(Context applicationContext) {
		if (instance != null) {
			return instance;
		}

		synchronized (LOCK) {
			if (instance() == null) {
				instance = new GeofencesManager(applicationContext);
			}
			return instance();
		}
	}

	/**
	 * return a pending intent corresponding to the geofence intent service
	 */
	private PendingIntent getTransitionPendingIntent() {
		// Create an explicit Intent
		Intent intent = new Intent(context, GeofenceIntentService.class);
		// With request code 0 and FLAG_UPDATE_CURRENT every call returns the same PendingIntent,
		// so all registered geofences report to GeofenceIntentService through one intent.
		return PendingIntent.getService(context,
				// requestCode, A request code for the sender. Currently not
				// used
				0,
				// intent, The Intent of the operation to perform with these
				// options.
				intent,
				// PendingIntent.FLAG_UPDATE_CURRENT, The updated intent if
				// the operation is already in progress.
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static GeofencesManager instance() {
		return instance;
	}

	private boolean isServicesConnected() {
		// Check that Google Play services is available (0 means success)
		int resultCode = com.google.android.gms.common.f.a(context);
		return resultCode == 0;
	}

	/**
	 * One step of the update cycle, run under the operations lock. Pending adds go before pending
	 * removes. When both lists are empty the client is disconnected and false is returned.
	 * Otherwise an operation is started, the state is saved and true is returned.
	 */
	private boolean performGeofenceUpdate() {
		boolean hasCalculationMoved;
		Logger.v(TAG, "performGeofenceUpdate");
		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			Logger.v(TAG, "performGeofenceUpdate in sync");

			LocationPreferences.LocationsState currentState = LocationPreferences.getCurrentLocationsState(context);

			if (currentState.getGeofencesToAdd().isEmpty()) {
				Logger.v(TAG, "performGeofenceUpdate - thread: no geofences found");
				if (currentState.getGeofencesToRemove().isEmpty()) {
					Logger.d(TAG, "performGeofenceUpdate - thread: no deprecated geofences found - disconnecting");
					disconnectClient();
					hasCalculationMoved = false;

				} else {
					Logger.v(TAG,
							"performGeofenceUpdate - thread: found deprecated geofences - removing all deprecated geofences");

					currentState.removeTaskStarted();
					// The state is saved after removeTaskStarted so the result callback, which
					// reloads it, sees the task in progress.
					LocationPreferences.setCurrentLocationsState(context, currentState);

					// Removal first goes through the resolved locations. If that is not done, it
					// falls back to the raw stored IDs.
					if (!removeGeofences(LocationManager.getLocations(context, currentState.getGeofencesToRemove()))) {
						List<String> removeGeofencesIds = new LinkedList<String>();
						removeGeofencesIds.addAll(currentState.getGeofencesToRemove());
						if (!removeGeofencesIds.isEmpty()) {
							removeGeofencesByIds(removeGeofencesIds);
						} else {
							// nothing to remove
							currentState.taskCompleted();
							LocationPreferences.setCurrentLocationsState(context, currentState);
						}
					}

					hasCalculationMoved = true;
				}
			} else {

				// Marked and saved before the request goes out, so the add callback reads a state
				// that already has the task started.
				currentState.addTaskStarted();
				LocationPreferences.setCurrentLocationsState(context, currentState);
				addNewGeofences(LocationManager.getLocations(context, currentState.getGeofencesToAdd()));

				hasCalculationMoved = true;
			}

			return hasCalculationMoved;
		}
	}

	/**
	 * Returns true only when a remove request was issued. An empty list or an exception returns
	 * false, and the caller then removes by IDs.
	 */
	private boolean removeGeofences(List<LocationApi> geofencesToRemove) {
		boolean success;
		try {
			Logger.v(TAG, "removeGeofences: removing geofence trigger for: " + geofencesToRemove);
			List<String> geofencesToRemoveList = new ArrayList<String>(geofencesToRemove.size());
			for (LocationApi geofenceToRemove : geofencesToRemove) {

				String geofenceId = geofenceToRemove.getId();
				if (geofenceToRemove instanceof CustomLocation) {
					geofenceId = "custom_" + geofenceId;
				}
				geofencesToRemoveList.add(geofenceId);
			}

			if (!geofencesToRemoveList.isEmpty() && geofencesToRemoveList.size() == geofencesToRemove.size()) {
				com.google.android.gms.common.api.g pendingResult = LocationServices.GeofencingApi.removeGeofences(
						(GoogleApiClient) (Object) googleApiClient,
						// The list of geofence request IDs to be removed
						geofencesToRemoveList);
				setResultCallback(pendingResult, new RemoveDeprecatedGeofencesCallback(this));
				success = true;
			} else {
				// the caller removes the geofences by their ids instead
				Logger.d(TAG, "Some or all gefences for delete were not found - deleting by ids");
				success = false;
			}

		} catch (Exception e) {
			Logger.e(TAG, "Error during remove geofences", e);
			success = false;
		}
		return success;

	}

	/**
	 * A failure is logged and the client disconnected.
	 */
	private void removeGeofencesByIds(List<String> removeGeofencesIds) {
		try {
			Logger.v(TAG, "removeGeofences: removing geofence trigger for ids: " + removeGeofencesIds);

			com.google.android.gms.common.api.g pendingResult = LocationServices.GeofencingApi.removeGeofences(
					(GoogleApiClient) (Object) googleApiClient,
					// The list of geofence request IDs to be removed
					removeGeofencesIds);
			setResultCallback(pendingResult, new RemoveDeprecatedGeofencesCallback(this));

		} catch (Exception e) {
			Logger.e(TAG, "Error during remove geofences by ids", e);
			disconnectClient();
		}

	}

	/**
	 * Reads, changes and writes back the whole state. Every caller holds GEOFENCE_OPERATIONS_SYNC,
	 * so this read-modify-write does not interleave with other state updates.
	 */
	private void setInactiveState() {
		LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
		state.setIsTaskActive(false);
		LocationPreferences.setCurrentLocationsState(context, state);
	}

	/**
	 * Uses reflection in order to set the {@link k} callback
	 * 
	 * @param pendingResult the pending result of the geofencing operation
	 * @param callback the callback to set
	 */
	private void setResultCallback(com.google.android.gms.common.api.g<Status> pendingResult, k<Status> callback) {
		// The setter is looked up by name on the runtime class of the result. If the lookup or the
		// call fails, only a log entry is written.
		try {
			// get the call back setter method
			Method method = pendingResult.getClass().getMethod("setResultCallback", k.class);
			// invoke the method
			method.invoke(pendingResult, callback);
		} catch (Exception e) {
			Logger.e(TAG, "Failed to set callback", e);
		}

	}

	/**
	 * getDeclaredMethod finds only methods declared on the runtime class itself, not inherited
	 * ones. Failures are only logged.
	 */
	protected void connectGoogleApiClient() {
		try {
			Method method = googleApiClient.getClass().getDeclaredMethod("connect");
			method.invoke(googleApiClient);
		} catch (Exception e) {
			Logger.e(TAG, "Failed to connect", e);
		}
	}

	protected void disconnectGoogleApiClient() {
		try {
			Method method = googleApiClient.getClass().getDeclaredMethod("disconnect");
			method.invoke(googleApiClient);
		} catch (Exception e) {
			Logger.e(TAG, "Failed to connect", e);
		}
	}

	/**
	 * Connects only when no task is active and something is pending. The active flag is saved at
	 * once, so repeated calls before onConnected do not connect again.
	 */
	public void ensureGeofenceOperations() {
		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
			if (!state.isTaskActive() && (!state.getGeofencesToAdd().isEmpty() || !state.getGeofencesToRemove().isEmpty())) {
				// there is work to do...
				connectGoogleApiClient();
				state.setIsTaskActive(true);
				LocationPreferences.setCurrentLocationsState(context, state);
			}

		}

	}

	/**
	 * Status 0 is success. On success the added IDs are recorded and the next step runs at once.
	 * On failure the task is closed and the client disconnected.
	 */
	public void onAddGeofencesResult(int i, String[] strings) {

		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
			if (i != 0) {
				// If adding the geofences failed
				Logger.e(TAG, "Adding geofences failed: " + i + " -> " + Arrays.asList(strings));
				state.taskCompleted();
				LocationPreferences.setCurrentLocationsState(context, state);
				disconnectClient();
			} else {
				Logger.d(TAG, "onAddGeofencesResult: adding geofences succeeded: " + Arrays.asList(strings));

				state.geofencesAdded(strings);
				LocationPreferences.setCurrentLocationsState(context, state);

				performGeofenceUpdate();
			}
		}

	}

	/**
	 * The update runs on a new thread so this callback returns at once. performGeofenceUpdate
	 * takes the operations lock itself.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		Logger.d(TAG, "onConnected: event received");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Logger.v(TAG, "performGeofenceUpdate in thread");
				performGeofenceUpdate();
			}
		}).start();
	}

	@Override
	public void onConnectionFailed(a_2 connectionResult) {

		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			setInactiveState();
			Logger.v(TAG, "onConnectionFailed: Location client connection failed: " + connectionResult.c());
		}
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			setInactiveState();
			Logger.v(TAG, "onConnectionSuspended: event received.");
		}
	}

	public void onDisconnected() {

		Logger.v(TAG, "onDisconnected: event received.");

	}

	/**
	 * No lock is taken here. performGeofenceUpdate and disconnectClient each take
	 * GEOFENCE_OPERATIONS_SYNC themselves.
	 */
	public void onRemoveGeofencesByPendingIntentResult(int statusCode) {
		if (statusCode != 0) {
			// If removing the geofences failed
			Logger.e(TAG, "Removing all geofences failed");
			disconnectClient();
		} else {
			Logger.v(TAG, "onRemoveGeofencesByPendingIntentResult: event received. removing all geofences succeeded");
			performGeofenceUpdate();
		}
	}

	/**
	 * Status 0 is success. On failure the task is closed and the client disconnected. On success
	 * the removal is recorded and the next step runs.
	 */
	public void onRemoveGeofencesByRequestIdsResult(int statusCode) {

		synchronized (GEOFENCE_OPERATIONS_SYNC) {
			LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
			if (statusCode != 0) {
				// If removing the geofences failed
				Logger.e(TAG,
						"Removing deprecated geofences failed: " + statusCode + " -> "
								+ state.getCurrentGeofencesInTask());
				state.taskCompleted();
				LocationPreferences.setCurrentLocationsState(context, state);
				disconnectClient();
			} else {
				Logger.d(TAG,
						"onRemoveGeofencesByRequestIdsResult: removing deprecated geofences succeeded: "
								+ state.getCurrentGeofencesInTask());
				state.geofencesRemoved();
				LocationPreferences.setCurrentLocationsState(context, state);
				performGeofenceUpdate();
			}
		}

	}

	/**
	 * Reports the request IDs of the geofences it was built with, in the order of that list.
	 */
	private static class AddGeofencesCallback implements k<Status> {

		private GeofencesManager controller;

		private List<Geofence> geofences;

		/**
		 * @param controller the manager to notify
		 * @param geofences the geofences that were requested to be added
		 */
		private AddGeofencesCallback(GeofencesManager controller, List<Geofence> geofences) {
			this.controller = controller;
			this.geofences = geofences;
		}

		@Override
		public void onResult(Status arg0) {
			String[] strings = new String[geofences.size()];
			for (int i = 0; i < strings.length; i++) {
				strings[i] = geofences.get(i).getRequestId();
			}

			controller.onAddGeofencesResult(arg0.d(), strings);
		}
	}

	private static class RemoveDeprecatedGeofencesCallback implements k<Status> {

		private GeofencesManager controller;

		/**
		 * @param controller the manager to notify
		 */
		private RemoveDeprecatedGeofencesCallback(GeofencesManager controller) {
			this.controller = controller;
		}

		@Override
		public void onResult(Status arg0) {
			controller.onRemoveGeofencesByRequestIdsResult(arg0.d());
		}
	}

}
