/*
 * Turns a broadcast Intent into one typed callback on a caller-supplied EventBroadcastHandler.
 * handleBroadcast checks the action, reads the feedback-type string, converts it to a
 * BroadcastAction constant and switches on it. Each case pulls its values from the intent or from
 * the nested extras Bundle, parses any JSON payload and calls the matching handler method.
 * AttributeOperationEvent carries attribute-operation results to the handler. Parse and lookup
 * failures are logged and not rethrown, so the receiver's onReceive does not fail on these errors.
 */
package com.ibm.mce.sdk.api.broadcast;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.c.a.a.i.g;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.attributes.AttributeJson;
import com.ibm.mce.sdk.beacons.IBeaconsJson;
import com.ibm.mce.sdk.events.EventJson;
import com.ibm.mce.sdk.location.LocationUtil;
import com.ibm.mce.sdk.location.MceLocationJson;
import com.ibm.mce.sdk.notification.NotificationsUtility;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.util.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * A set of static methods used to parse events from IBM Push notification
 * broadcast messages. Use these utility methods in the
 * {@link android.content.BroadcastReceiver#onReceive} method execution context,
 * passing in the Android application {@link Context} and the notification
 * {@link Intent} you received. These are then parsed into events and passed to
 * an {@link EventBroadcastHandler} implementation that you provide.
 */
public class EventBroadcastUtil {

    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright IBM Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    /**
     * Log tag shared by every Logger call in handleBroadcast.
     */
    private static final String TAG = "EventBroadcastUtil";

    /**
     * Read-only carrier built only by handleBroadcast; for updateAttributes only attributes is
     * set, for deleteAttributes only attributeKeys is set, and the other list is null.
     */
    private static class AttributeOperationEvent implements AttributesOperation {
        private AttributesOperation.Type type;
        private List<Attribute> attributes;
        private List<String> attributeKeys;

        /**
         * The lists are stored as given, so the handler sees the same list objects the parsers
         * returned.
         */
        private AttributeOperationEvent(AttributesOperation.Type type, List<Attribute> attributes, List<String> attributeKeys) {
            this.attributes = attributes;
            this.attributeKeys = attributeKeys;
            this.type = type;
        }

        @Override
        public List<String> getAttributeKeys() {
            // Null when the operation is updateAttributes.
            return attributeKeys;
        }

        @Override
        public List<Attribute> getAttributes() {
            // Null when the operation is deleteAttributes.
            return attributes;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public boolean isChannel() {
            // Constant false for every instance.
            return false;
        }
    }

    
    /**
     * Parses the broadcast event and calls the appropriate handler method.
     * 
     * @param context
     *            the broadcast receiver context.
     * @param intent
     *            the broadcast receiver intent.
     * @param handler
     *            the broadcast message handler to be called.
     */
    public static void handleBroadcast(Context context, Intent intent, EventBroadcastHandler handler) {
        // The intent must be non-null; a null action is logged as the text "null" and then goes to
        // the else branch.
        Logger.d(TAG, "broadcast received: notification = " + intent.getAction());

        // Calling equals on the constant keeps a null action from throwing and sends it to
        // onNonMceBroadcast.
        if("com.ibm.mce.sdk.NOTIFIER".equals(intent.getAction())) {
    	
    	    String feedbackType = intent.getStringExtra("FEEDBACK_KEY");
            // A matching action without a feedback type produces no callback at all, not even
            // onNonMceBroadcast.
            if(feedbackType != null){
            	
                // May be null; the registration and SDK_ERROR cases never read it, but any other
                // case would throw a NullPointerException, which none of the catch clauses below
                // handle.
                Bundle extras = intent.getBundleExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS");

                try {
                    // An unknown name makes valueOf throw IllegalArgumentException, which skips
                    // the switch and is logged by the first catch below.
                    switch(Constants.Feedback.BroadcastAction.valueOf(feedbackType)){
                    	
                    case SDK_REGISTERED:
                    	
                    	Logger.d(TAG, "Broadcast receiver received an sdk registration event");
                    	
                    	handler.onSdkRegistered(context);

                    	break;
                    	
                    case DELIVERY_CHANNEL_REGISTERED:
                    	
                    	Logger.d(TAG, "Broadcast receiver received a delivery channel registration event");
                         
                        handler.onDeliveryChannelRegistered(context);
                        
                        break;
                        
                    case SDK_REGISTRATION_CHANGED:
                    	
                    	Logger.d(TAG, "Broadcast receiver received a sdk registration changed event");
                    	
                        handler.onSdkRegistrationChanged(context);
                        
                        break;

                    case SDK_ERROR:
                    	
                    	Logger.d(TAG, "Broadcast receiver received a registration error");
                        
                    	// Read from the intent itself rather than the extras bundle; the handler
                    	// gets null if the extra is absent.
                    	String sdkErrorId = intent.getStringExtra("com.ibm.mce.sdk.ERROR_ID_EXTRA");

                    	handler.onC2dmError(context, sdkErrorId);
                    	
                        break;
                    
                    case SESSION_START:
                        
                    	Logger.d(TAG, "Broadcast receiver received a session start event");
                        
                        // getLong returns 0 for a missing key, so a missing time becomes new
                        // Date(0), the epoch.
                        long sessionStartEventTime = extras.getLong("com.ibm.mce.sdk.EVENT_TIME");

                        handler.onSessionStart(context, new Date(sessionStartEventTime));
                        
                        break;
                    
                    case SESSION_END:

                    	Logger.d(TAG, "Broadcast receiver received a session end event");
                        
                        long sessionEndEventTime = extras.getLong("com.ibm.mce.sdk.EVENT_TIME");
                        // Also 0 when absent; passed to the handler unchanged.
                        long sessionLength = extras.getLong("com.ibm.mce.sdk.SESSION_LENGTH");
                        
                        
                        handler.onSessionEnd(context, new Date(sessionEndEventTime), sessionLength);
                        
                        break;
                    
                    case NOTIFICATION_ACTION:
                        
                    	Logger.d(TAG, "Broadcast receiver received a notification event");
                        
                        long eventTime = extras.getLong("com.ibm.mce.sdk.EVENT_TIME");
 
                        // Each string is null when its key is missing, and the handler receives
                        // that null.
                        handler.onNotificationAction(context, new Date(eventTime), extras.getString("com.ibm.mce.sdk.PUSH_TYPE"), extras.getString("com.ibm.mce.sdk.ACTION_TYPE"), extras.getString("com.ibm.mce.sdk.ACTION_VALUE"));
                        
                        break;
                    
                    case ATTRIBUTES_OPERATION:
                    	
                    	Logger.d(TAG, "Broadcast receiver received a attributes operation event");

                    	// An unknown operation name throws IllegalArgumentException and is logged
                    	// by the outer catch; a missing one makes valueOf throw
                    	// NullPointerException, which is not caught.
                    	AttributesOperation.Type operationType = AttributesOperation.Type.valueOf(extras.getString("com.ibm.mce.sdk.OPERATION_TYPE"));
                    	// Only these two types produce a callback; any other value ends the case
                    	// silently.
                    	switch(operationType){
                    	
                    	case updateAttributes:
                    		// JSON or parse failures from this chain skip the handler and reach
                    		// the outer JSONException or ParseException catch.
                    		List<Attribute> updateAttributes = AttributeJson.fromJSONArray(g.a(extras.getString("com.ibm.mce.sdk.ATTRIBUTES")));                                
                            handler.onAttributesOperation(context, new AttributeOperationEvent(operationType, updateAttributes, null));
                    		break;

                    	case deleteAttributes:
                    		// The same chain as the update branch, but the array is read as plain
                    		// key strings.
                    		List<String> attributeKeys = DeliveryChannelImpl.StringJson.fromJSONArray(g.a(extras.getString("com.ibm.mce.sdk.ATTRIBUTE_KEYS")));
                    		handler.onAttributesOperation(context, new AttributeOperationEvent(operationType, null, attributeKeys));
                    		break;
                    	}
                    	
                        break;
                    
                    case SEND_EVENTS:
                    	
                    	Logger.d(TAG, "Broadcast receiver received a send events event");
                        
                        // Parse failures here are also caught by the outer JSONException and
                        // ParseException catches.
                        handler.onEventsSend(context, EventJson.fromJSONArray(g.a(extras.getString("com.ibm.mce.sdk.EVENTS"))));
                        
                        break;

                        
                    case ILLEGAL_MESSAGE_RECEIVED:
                        
                    	Logger.d(TAG, "Broadcast receiver received an illegal notification event");
                        
                        // Both values must be read before the removals below delete them.
                        String messageIntentPackage = intent.getStringExtra("com.ibm.mce.sdk.INTENT_PACKAGE");
                        String messageIntentAction = intent.getStringExtra("com.ibm.mce.sdk.INTENT_ACTION");

                        // Strips the four wrapper keys so that only the original message's own
                        // extras remain on the intent.
                        intent.removeExtra("com.ibm.mce.sdk.INTENT_PACKAGE");
                        intent.removeExtra("com.ibm.mce.sdk.INTENT_ACTION");
                        intent.removeExtra("FEEDBACK_KEY");
                        intent.removeExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS");
                        
                        // Restores the package and action of the message as first delivered; the
                        // passed-in intent object is changed in place, not copied.
                        intent.setPackage(messageIntentPackage);
                        intent.setAction(messageIntentAction);
                        // Copies the wrapped bundle's entries to the intent's top level, so the
                        // handler sees the message as originally received.
                        intent.putExtras(extras);

                        handler.onIllegalNotification(context, intent);
                         
                        break;
                    case MESSAGE_RECEIVED:
                        Logger.d(TAG, "Broadcast receiver received a notification");
                        
                        try {
                            // A JSONException from here is caught locally, so no onMessage call
                            // happens and the outer catches are not reached.
                            NotificationDetails details = NotificationsUtility.extractNotificationDetails(context, extras);

                            // Removed after extraction, so the handler's bundle holds only the
                            // remaining custom extras.
                            extras.remove("alert");
                            extras.remove("mce");
                            
                            handler.onMessage(context, details, extras);
                        } catch (JSONException e) {
                            Logger.e(TAG, "Failed to parse delivery channel message", e);
                        }
                        break;
                        
                    case LOCATION_UPDATE:
                        try{
                            // The handler is still called when the key is absent, so
                            // onLocationUpdate must accept a null location.
                            Location location = null;
                            if(extras.containsKey("com.ibm.mce.sdk.LOCATION"))
                                location = LocationUtil.locationFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.LOCATION")));
                            handler.onLocationUpdate(context, location);
                        } catch (JSONException e) {
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                        }
                        break;
                        
                    case GEOFENCE_ENTRY:
                        // A JSON failure is logged and skips the handler. The exit and dwell cases
                        // below, and the iBeacon cases, behave the same way.
                        try{
                                // The three geofence cases read the same GEOFENCE key and differ
                                // only in the LocationEventType they pass.
                                handler.onLocationEvent(context, MceLocationJson.locationFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.GEOFENCE"))), EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.enter);
                        }catch(JSONException e){
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                        }
                        break;
                    
                    case GEOFENCE_EXIT:
                        try{
                                handler.onLocationEvent(context, MceLocationJson.locationFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.GEOFENCE"))), EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.exit);
                        }catch(JSONException e){
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                        }
                        break;
                        
                    case GEOFENCE_DWELL:
                        try{
                                handler.onLocationEvent(context, MceLocationJson.locationFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.GEOFENCE"))), EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.dwell);
                        }catch(JSONException e){
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                        }
                        break;
                        
                    case IBEACON_ENTRY:
                        try {
                            // The iBeacon cases read the IBEACON key and report
                            // LocationType.ibeacon with enter, exit or dwell.
                            handler.onLocationEvent(context, IBeaconsJson.iBeaconFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.IBEACON"))), EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.enter);
                    } catch (JSONException e) {
                        Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                    }
                        break;
                        
                    case IBEACON_EXIT:
                        try {
                            handler.onLocationEvent(context, IBeaconsJson.iBeaconFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.IBEACON"))), EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.exit);
                        } catch (JSONException e) {
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                        }
                        break;
                        
                    case IBEACON_DWELL:
                        try {
                            handler.onLocationEvent(context, IBeaconsJson.iBeaconFromJSON(JSONObjectInstrumentation.init(extras.getString("com.ibm.mce.sdk.IBEACON"))), EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.dwell);
                        } catch (JSONException e) {
                            Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                            }
                        break;

                    	
                    // Reached only by a valid BroadcastAction constant that has no case above.
                    default:
                        Logger.e(TAG, "Unknown broadcast notification: " + feedbackType);
                    }
                 
                } catch (IllegalArgumentException e) {
                    // Also catches an IllegalArgumentException from the nested operation-type
                    // lookup or from a handler callback, which is then logged under this same
                    // message.
                    Logger.e(TAG, "Unknown broadcast notification: " + feedbackType, e);
                } catch (JSONException e) {
                    // Only the attribute and send-events parsing reach here; the message, location
                    // and geofence cases catch their own JSONException.
                    Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                } catch (ParseException e) {
                    Logger.e(TAG, "Failed to parse json: " + feedbackType, e);
                }
            }
        }
        else{
        	
        	// Handles every intent whose action differs from the notifier action, including one
        	// with a null action.
        	handler.onNonMceBroadcast(context, intent);
        	
        }
    }
}
