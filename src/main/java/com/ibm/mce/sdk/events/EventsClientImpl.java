/*
 * Hands an event to the queued events client. When a callback is given, the event is first tagged
 * with a random request id, and the callback is parked in a static map under that id. sendCallback
 * later looks the id up, fires onSuccess and removes the entry. The map is shared by all instances
 * and guarded by synchronizing on the map itself.
 */
package com.ibm.mce.sdk.events;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.StringAttribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.event.EventsClient;
import com.ibm.mce.sdk.util.MainThreadExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The client for tracking events.
 */
public class EventsClientImpl implements EventsClient {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Sample Vendor Inc. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	public static final String REQUEST_ID_ATTRIBUTE_KEY = "MCE_REQUEST_ID";
	
	/**
	 * Static so that the static sendCallback can resolve callbacks registered by any instance; an
	 * entry stays until sendCallback is called with its id.
	 */
	private static final Map<String, EventCallbackHolder> REQUEST_ID_TO_CALLBACK =
			new HashMap<String, EventCallbackHolder>();
	
	private static final Executor EVENT_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();
	
	private Executor executor;
	
	/**
	 * A null executor falls back to the shared single-thread executor.
	 */
	public EventsClientImpl(Executor executor) {
		if (executor != null) {
			this.executor = executor;
		} else {
			this.executor = EVENT_OPERATIONS_EXECUTOR;
		}
	}
	
	public EventsClientImpl(boolean useMainThread) {
		if (useMainThread) {
			executor = new MainThreadExecutor();
		} else {
			executor = EVENT_OPERATIONS_EXECUTOR;
		}
	}

	/**
	 * An unknown or already handled id does nothing, and removing the entry means each callback
	 * fires at most once; the callback runs while the map lock is held.
	 */
	static void sendCallback(String requestId) {
		synchronized (REQUEST_ID_TO_CALLBACK) {
			EventCallbackHolder callbackHolder = REQUEST_ID_TO_CALLBACK.get(requestId);
			
			if (callbackHolder != null) {
				callbackHolder.sendCallback();
				
				REQUEST_ID_TO_CALLBACK.remove(requestId);
			}
		}
	}
	
	@Override
	public void sendEvent(Context context, final Event event, OperationCallback<Event> callback) {
		if (callback != null) {
			
			String requestId = UUID.randomUUID().toString();
			
			// toDbEvent only recognises this attribute when it is the last one in the event's
			// attribute list.
			event.addAttribute(new StringAttribute(REQUEST_ID_ATTRIBUTE_KEY, requestId));
			
			synchronized (REQUEST_ID_TO_CALLBACK) {
				REQUEST_ID_TO_CALLBACK.put(requestId, new EventCallbackHolder(callback,
						event));
			}
		}
		
		MceSdk.getQueuedEventsClient().sendEvent(context, event);
	}
	
	static class EventCallbackHolder {
		private Event event;
		private OperationCallback<Event> callback;
		
		public EventCallbackHolder(OperationCallback<Event> callback, Event event) {
			this.callback = callback;
			this.event = event;
		}
		
		public void sendCallback() {
			callback.onSuccess(event, new OperationResult(true, null, null));
		}
	}
}
