/*
 * Runs a repeating Bluetooth LE scan cycle as an Android service and passes every advertisement to
 * registered listeners. startBluetoothScanner is the static entry point: it marks the scanner
 * alive, registers an IBeaconDetector and starts the service, whose onStartCommand begins the
 * first scan. From there startScan posts a stop task, stopScan posts a start task through
 * scheduleNextScan, and so on, with each period read from IBeaconsPreferences according to the
 * static foreground flag. Devices from API 21 up use the ScanCallback API, and older ones use
 * BluetoothAdapter.startLeScan. The static flags, the listener list and the instance reference are
 * shared between the static callers and the running service.
 */
package com.ibm.mce.sdk.beacons;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ibm.mce.sdk.location.LocationPreferences;
import com.ibm.mce.sdk.util.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * A hybrid implementation of a bluetooth scanner that works for older and newer versions.
 */
public class MceBluetoothScanner extends Service {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * onScanEnd gets normal=false when a cycle ends through a scan failure or a start-time
	 * NullPointerException, and true when it ends on the scheduled stop.
	 */
	public interface BluetoothScannerListener {
		void onScanStart();
		void onScanEnd(boolean normal);
		void onNewScanData(BluetoothDevice device, int rssi, byte[] data);
	}

	private static final String TAG = "@Location.@Bluetooth.@Scanner";
	/**
	 * Also serves as the lock for the alive double-check and for replacing pendingScannerTask.
	 */
	private static final List<BluetoothScannerListener> SCANNER_LISTENERS = new LinkedList<BluetoothScannerListener>();
	/**
	 * Set in onStartCommand only when a real scan starts, so startBluetoothScanner can ask that
	 * instance to verify its last task.
	 */
	private static MceBluetoothScanner instance;
	private BluetoothAdapter bluetoothAdapter;

	/**
	 * Selects the interval, the duration and, on API 21 and up, the scan mode: low latency in the
	 * foreground, low power otherwise.
	 */
	private static boolean foreground = false;
	/**
	 * sendScanData drops results while this is false, and onStartCommand treats true as "a scanner
	 * is already running".
	 */
	private static boolean scanning = false;
	private static boolean alive = false;
	
	/**
	 * Set on an instance started while a scan was already running or scanning was disabled;
	 * onDestroy then leaves the scanning flag and the adapter scan alone.
	 */
	private boolean utilityService = false;
	
	private ScannerCallback scannerCallback;
	private KitKatScannerCallback kitKatScannerCallback;

	private Handler scannerTasks;
	/**
	 * The most recently posted start or stop task, kept so that verifyLastTask can repost it if it
	 * is overdue.
	 */
	private ScannerTask pendingScannerTask;
	
	/**
	 * Duplicates are detected by class, not by instance, so a second IBeaconDetector is ignored
	 * even when built with a different context.
	 */
	public static void addScannerListener(final BluetoothScannerListener listener) {
		synchronized (SCANNER_LISTENERS) {
			for (final BluetoothScannerListener existing : SCANNER_LISTENERS) {
				if (existing.getClass().equals(listener.getClass())) {
					Logger.d(TAG, "Listener class " + listener.getClass() + " already exists - aborting addition");
					// don't add twice
					return;
				}
			}
			
			SCANNER_LISTENERS.add(listener);
		}
	}

	private static boolean isAlive() {
		return alive;
	}

	/**
	 * True only when the ScanSettings class loads and SDK_INT is at least 21; any exception from
	 * the lookup leaves it false.
	 */
	private static boolean isNewApi() {
		boolean newApi = false;
		Logger.d(TAG, "Checking is new API: " + Build.VERSION.SDK_INT + " , " + 21);
		try {
			Class.forName("android.bluetooth.le.ScanSettings");
			newApi = Build.VERSION.SDK_INT >= 21;
		} catch (final Exception e) {
		}
		
		return newApi;
	}

	/**
	 * Results that arrive after stopScan has cleared scanning are discarded.
	 */
	static void sendScanData(BluetoothDevice device, int rssi, byte[] data) {
		if (scanning) {
			synchronized (SCANNER_LISTENERS) {
				Logger.v(TAG, "Bluetooth callback on scan result is being dispatched");
				for (BluetoothScannerListener listener : SCANNER_LISTENERS) {
					listener.onNewScanData(device, rssi, data);
				}
			}
		}
	}
	
	static void sendStartScan() {
		Logger.v(TAG, "Bluetooth callback start scan was called");
		
		// Set before dispatch, so listeners see scanning as true inside onScanStart.
		scanning = true;
		
		synchronized (SCANNER_LISTENERS) {
			Logger.v(TAG, "Bluetooth callback start scan is being dispatched");
			for (final BluetoothScannerListener listener : SCANNER_LISTENERS) {
				listener.onScanStart();
			}
		}
	}

	static void sendStopScan(boolean normal) {
		Logger.v(TAG, "Bluetooth callback stop scan was called " + normal);
		
		scanning = false;
		
		synchronized (SCANNER_LISTENERS) {
			Logger.v(TAG, "Bluetooth callback stop scan is being dispatched");
			for (final BluetoothScannerListener listener : SCANNER_LISTENERS) {
				listener.onScanEnd(normal);
			}
		}
	}

	public static void setForeground(boolean foreground) {
		MceBluetoothScanner.foreground = foreground;
	}

	/**
	 * Any Throwable is logged and swallowed, so callers never see a startup failure.
	 */
	@TargetApi(18)
	public static void startBluetoothScanner(Context context) {
		try {
			Logger.d(TAG, "Bluetooth scanner start was called while scanner is (" + (alive ? "alive" : "not alive") + ")");
			
			final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
			
			Logger.d(TAG, "Bluetooth scanner passed init stage 1");
			
			final BluetoothAdapter bluetoothAdapter = manager.getAdapter();
			
			Logger.d(TAG, "Bluetooth scanner passed init stage 2");
			
			// Without an adapter nothing is started and alive is left unchanged.
			if (bluetoothAdapter == null) {
				Logger.v(TAG, "Can't start bluetooth scanner - bluetooth is not supported");
			}
			else {
				Logger.d(TAG, "Bluetooth scanner passed init stage 3: " + IBeaconsPreferences.isBluetoothScannerEnabled(context));
				
				if (IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
					// The unlocked check is repeated inside the lock, so when two callers race
					// only one sets alive and starts the service; the other only verifies the last
					// task.
					if (!alive) {
						synchronized (SCANNER_LISTENERS) {
							Logger.d(TAG, "Bluetooth scanner is not alive now");
							
							if (!isAlive()) {
								Logger.d(TAG, "Bluetooth scanner is not alive in sync");
								
								alive = true;
							}
							else {								
								Logger.d(TAG, "Bluetooth scanner is already alive in sync - quiting");
								
								if (instance != null) {
									Logger.d(TAG, "Verifying last task in sync");
									
									instance.verifyLastTask();
								}
								else {
									Logger.d(TAG, "No service instance before quiting");									
								}
								
								return;
							}
						}
						
						Logger.d(TAG, "Bluetooth scanner passed init stage 4");
						
						// Added only on the path that starts the service; the by-class check keeps
						// a single detector.
						addScannerListener(new IBeaconDetector(context));
						
						Logger.d(TAG, "Starting bluetooth scanner service");
						Intent service = new Intent();
						service.setClass(context, MceBluetoothScanner.class);
						try {
							context.startService(service);
						}
						catch (Exception e) {
							// If startService throws and SDK_INT is above 25, the start is retried
							// as a foreground service.
							if (Build.VERSION.SDK_INT > 25) {
								context.startForegroundService(service);
							}
						}
						
						Logger.d(TAG, "Bluetooth scanner passed init stage 5");
					}
					else {
						// The service is not restarted; if an instance exists, an overdue pending
						// task is reposted instead.
						Logger.d(TAG, "Bluetooth scanner is already alive - quiting");
						
						if (instance != null) {
							Logger.d(TAG, "Verifying last task not in sync");
							
							instance.verifyLastTask();
						}
						else {
							Logger.d(TAG, "Last task verified before quiting");
						}
					}
				}
			}
		}
		catch (final Throwable t) {
			Logger.d(TAG, "Error in scanner startup", t);
		}		
	}
	
	@TargetApi(18)
	private BluetoothAdapter verifyBluetoothAdapter() {
		Logger.v(TAG, "Bluetooth scanner service verifying bluetooth adapter " + Build.VERSION.SDK_INT + " , " + 21);
		
		// From API 21 up, the adapter is fetched again when the cached one is null or yields no LE
		// scanner. Below 21, it is fetched only once.
		if (Build.VERSION.SDK_INT >= 21) {
			if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
				Logger.v(TAG, "Bluetooth scanner service adapter already exists");
			}
			else {
				final BluetoothManager manager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
				bluetoothAdapter = manager.getAdapter();
				
				Logger.v(TAG, "Bluetooth scanner service created new adapter " + bluetoothAdapter + " , " + bluetoothAdapter.getBluetoothLeScanner());
			}
		}
		else {
			if (bluetoothAdapter == null) {
				final BluetoothManager manager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);				
				bluetoothAdapter = manager.getAdapter();
				
				Logger.v(TAG, "Bluetooth scanner service created new adapter " + bluetoothAdapter);
			}
			else {
				Logger.v(TAG, "Bluetooth scanner service adapter already exists");
			}
		}
		
		return bluetoothAdapter;		
	}
	
	/**
	 * Reposts the pending task only if it has not run and its deadline has passed. Example: a
	 * start task posted at time t with a 30001 ms delay has a deadline of t+31001, so a check at
	 * t+32000 reposts it. The executed flag stops the task from running twice if the original
	 * later fires as well.
	 */
	private void verifyLastTask() {
		Logger.d(TAG, "[qamark] Verifying pending scanner task...");
		
		if (pendingScannerTask != null && pendingScannerTask.shouldReRun()) {
			Logger.d(TAG, "[qamark] Reactivating pending scanner task... " + pendingScannerTask);
			scannerTasks.post(pendingScannerTask);
		}
		else {
			Logger.d(TAG, "[qamark] Pending scanner task verified: " + pendingScannerTask);
		}		
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		Logger.d(TAG, "Bluetooth scanner service created " + this);
		
		// Handler() binds to the looper of the thread calling onCreate, so every start and stop
		// task runs on that thread.
		scannerTasks = new Handler();
		
		if (isNewApi()) {
			// The new-API callback exists only when isNewApi holds, and the legacy callback is
			// always created.
			scannerCallback = new ScannerCallback();
		}
		
		kitKatScannerCallback = new KitKatScannerCallback();
		
		verifyBluetoothAdapter();
	}

	@TargetApi(18)
	@Override
	public void onDestroy() {
		alive = false;
		
		Logger.d(TAG, "Bluetooth scanner service destroyed " + alive + ", " + scanning + " [" + this + "]");
		
		// Drops every pending start or stop task so that none runs after the service is destroyed.
		scannerTasks.removeCallbacksAndMessages(null);
		
		if (!utilityService) {
			scanning = false;
			
			if (bluetoothAdapter != null) {
				try {
					if (Build.VERSION.SDK_INT >= 21) {
						bluetoothAdapter.getBluetoothLeScanner().stopScan(scannerCallback);
					}
					else {
						bluetoothAdapter.stopLeScan(kitKatScannerCallback);
					}
				}
				catch (Exception e) {
					Logger.d(TAG, "Bluetooth scan could not be stopped on destroy [" + this + "]");
				}
			}
		}
		
		if (Build.VERSION.SDK_INT < 19) {
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "Bluetooth scanner service start command [" + this + "]");
		
		// 2 is the value of START_NOT_STICKY, so only the branch that starts a real scan asks the
		// system to restart the service.
		int result = 2;
		
		// With no adapter, scanning is cleared and the service stops itself after 1000 ms.
		if (bluetoothAdapter == null) {
			scanning = false;
			scannerTasks.postDelayed(new Runnable() {
				@Override
				public void run() {
					MceBluetoothScanner.this.stopSelf();
				}
			}, 1000);
		}
		else if (!scanning && IBeaconsPreferences.isBluetoothScannerEnabled(getApplicationContext())) {
			instance = this;
			
			startScan();
			
			Logger.v(TAG, "Bluetooth scanner service starting scan " + this);
			
			BeaconsVerifier.startVerifier(getApplicationContext());
			
			// The beacon verifier is started only on this branch, together with the first scan.
			result = START_STICKY;
		}
		else {
			//Utility service for already started bluetooth scanner
			Logger.d(TAG, "Bluetooth scanner service was started in vane while scanning is " + scanning + " scanner enabled is " + IBeaconsPreferences.isBluetoothScannerEnabled(getApplicationContext()) + " [" + this + "]");
			
			utilityService = true;
			
			scannerTasks.postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger.d(TAG, "Stopping void scanner service [" + MceBluetoothScanner.this + "]");
					
					MceBluetoothScanner.this.stopSelf();
				}
			}, 1000);
		}
		
		return result;
	}
	
	@TargetApi(18)
	void scheduleNextScan() {
		if (IBeaconsPreferences.isBluetoothScannerEnabled(getApplicationContext())) {
			// The delay is the interval plus 1 ms. Example: the foreground default of 30000 gives
			// 30001 ms, and the task deadline is now + 30001 + 1000.
			final long scheduleDelay = (foreground ? IBeaconsPreferences.getBluetoothForegroundScanInterval(getApplicationContext()) : IBeaconsPreferences.getBluetoothBackgroundScanInterval(getApplicationContext())) + 1;
			
			Logger.d(TAG, "[qamark] Bluetooth scanner service scheduling next scan after " + scheduleDelay + " [" + this + "]");
			
			synchronized (SCANNER_LISTENERS) {
				// Replaced under the listener lock, the same lock startBluetoothScanner holds
				// while reading instance.
				pendingScannerTask = new ScannerTask("startScan", System.currentTimeMillis() + scheduleDelay + 1000) {
					
					@Override
					protected void runTask() {
						Logger.d(TAG, "[qamark] Bluetooth scanner service scheduled scan was called [" + MceBluetoothScanner.this + "]");
						
						startScan();
					}
				};
				scannerTasks.postDelayed(pendingScannerTask, scheduleDelay);
			}
		}
		else {
			// Once scanning is disabled in preferences, the cycle ends here and the service stops.
			scanning = false;
			stopSelf();
		}		
	}
	
	@TargetApi(18)
	void startScan() {		
		// With locations disabled, the pending task is cleared and the service stops without
		// sending any scan event.
		if (!LocationPreferences.isEnableLocations(getApplicationContext())) {
			Logger.d(TAG, "[qamark] Location was disabled, quiting...");
			
			pendingScannerTask = null;
			scanning = false;
			stopSelf();
			return;
		}		
		
		scanning = true;
		
		// The start event is sent before the adapter check, so it is also dispatched for a cycle
		// in which Bluetooth turns out to be off.
		sendStartScan();
		
		Logger.d(TAG, "[qamark] Bluetooth scanner start scan was called [" + this + "]");
		
		if (bluetoothAdapter == null) {
			verifyBluetoothAdapter();
		}
		
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {			
			Logger.d(TAG, "[qamark] Bluetooth scanner service starting scan " + bluetoothAdapter + " [" + this + "]");
	
			if (Build.VERSION.SDK_INT >= 21) {
				ScanSettings.Builder builder = new ScanSettings.Builder();
				if (foreground) {
					builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
				}
				else {
					builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
				}
				try {
					// The empty filter list applies no filtering, so every advertisement in range
					// is reported.
					bluetoothAdapter.getBluetoothLeScanner().startScan(new LinkedList<ScanFilter>(), builder.build(), scannerCallback);
					BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), true, null);
				}
				catch (final NullPointerException e) {
					BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), false, "not_determined");
					// can happen during operation
					Logger.d(TAG, "[qamark] Bluetooth disabled during start operation [" + this + "]");
					
					sendStopScan(false);
					
					scheduleNextScan();
					return;
				}
			}
			else {
				bluetoothAdapter.startLeScan(kitKatScannerCallback);
				BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), true, null);
			}
			
			// Example: the background default of 30000 plus 1 posts the stop after 30001 ms.
			long scanDuration = foreground ? IBeaconsPreferences.getBluetoothForegroundScanDuration(getApplicationContext()) : IBeaconsPreferences.getBluetoothBackgroundScanDuration(getApplicationContext());
			
			scanDuration += 1;
			
			Logger.v(TAG, "[qamark] Bluetooth scanner service stop scan was scheduled in " + scanDuration);
			
			pendingScannerTask = new ScannerTask("stopScan", System.currentTimeMillis() + scanDuration + 1000) {
				
				@Override
				protected void runTask() {
					Logger.d(TAG, "[qamark] Bluetooth scanner service scheduled stop scan was called [" + MceBluetoothScanner.this + "]");
					
					stopScan(true);
				}
			};
			scannerTasks.postDelayed(pendingScannerTask, scanDuration);
		}
		else {
			// With Bluetooth off, no scan runs and the next attempt is scheduled after the normal
			// interval.
			BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), false, "bluetooth_off");
			Logger.v(TAG, "Scan can't be done - bluetooth is not enabled. Scheduling next scan");
			
			scheduleNextScan();
		}						
	}
	
	@TargetApi(18)
	void stopScan(boolean normal) {
		//Sometime we do have this object alive after successful shutdown
		//of location services, so we stop again
		if (!LocationPreferences.isEnableLocations(getApplicationContext())) {
			Logger.d(TAG, "[qamark] Location was disabled, quiting...");
			
			pendingScannerTask = null;
			scanning = false;
			stopSelf();
			return;
		}
		
		Logger.d(TAG, "Bluetooth scanner service stop scan was called [" + this + "]");
		
		verifyBluetoothAdapter();
		
		// When the adapter is missing or disabled, no stop event is sent and no scan is stopped,
		// but the next start is still scheduled.
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			Logger.d(TAG, "[qamark] Bluetooth scanner service stop scan is required [" + this + "]");
	
			// Cleared before listeners are told, so scan data that arrives during onScanEnd is
			// dropped.
			scanning = false;
			
			sendStopScan(normal);
	
			Logger.v(TAG, "Bluetooth scanner service stopping scan [" + this + "]");
			if (Build.VERSION.SDK_INT >= 21) {
				try {
					bluetoothAdapter.getBluetoothLeScanner().stopScan(scannerCallback);
				}
				catch (Exception e) {
					//There are scenarios where Android takes away the bluetooth adapter
					//on some operations
					Logger.d(TAG, "[qamark] Bluetooth disabled during stop operation [" + this + "]");
				}
			}
			else {
				try {
					bluetoothAdapter.stopLeScan(kitKatScannerCallback);
				}
				catch (Exception e) {
					//There are scenarios where Android takes away the bluetooth adapter
					//on some operations
					Logger.d(TAG, "[qamark] Bluetooth disabled during stop operation [" + this + "]");
				}
			}
		}
		
		scheduleNextScan();		
	}
	
	/**
	 * A one-shot Runnable that records when it should have run, so that verifyLastTask can detect
	 * a lost post.
	 */
	private abstract static class ScannerTask implements Runnable {

		private String name;
		private long scheduledTo;
		private boolean executed;
		
		public ScannerTask(String name, long scheduledTo) {
			this.name = name;
			this.scheduledTo = scheduledTo;
			executed = false;
		}
		
		@Override
		public synchronized void run() {
			try {
				// executed is set only after runTask returns, so a task that throws stays eligible
				// for shouldReRun.
				if (!executed) {
					runTask();
				}
				
				executed = true;
			}
			catch (Throwable t) {
				Logger.e(TAG, "Scanner task " + name + " failed", t);
			}
		}

		protected abstract void runTask();
		
		public synchronized boolean shouldReRun() {
			// True only for a task that has not run and whose scheduled time is already in the
			// past.
			return !executed && scheduledTo < System.currentTimeMillis();
		}

		@Override
		public String toString() {
			// scheduledTo is printed relative to now, so an overdue task shows a negative value.
			return "ScannerTask{" +
					"name='" + name + '\'' +
					", scheduledTo=" + (scheduledTo - System.currentTimeMillis()) +
					", executed=" + executed +
					'}';
		}
	}
	
	// old API callback
    @TargetApi(19)
	private class KitKatScannerCallback implements BluetoothAdapter.LeScanCallback {

		@Override
		public synchronized void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			Logger.v(TAG, "Bluetooth callback old on scan result was called");
			
			// The raw advertisement bytes are forwarded unchanged.
			sendScanData(device, rssi, scanRecord);
		}
    }
    
    @TargetApi(21)
    private class ScannerCallback extends ScanCallback {

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			
			for (final ScanResult result : results) {
				// Each batched result goes through the single-result path with callbackType 1.
				onScanResult(1, result);
			}
		}

		@Override
		public void onScanFailed(int errorCode) {
			Logger.v(TAG, "Bluetooth callback scan failed received: " + errorCode);
			
			super.onScanFailed(errorCode);
			
			// Removes the pending stop task before stopping, so only the start task that stopScan
			// schedules remains.
			scannerTasks.removeCallbacksAndMessages(null);
			stopScan(false);
		}

		@TargetApi(21)
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			Logger.v(TAG, "Bluetooth callback on scan result was called");
			
			super.onScanResult(callbackType, result);
			
			sendScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
		}
    	
    }
}
