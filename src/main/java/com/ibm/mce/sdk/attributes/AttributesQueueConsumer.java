/*
 * Queues attribute set and delete requests and later sends them to the server when the queue is
 * triggered. The static addToQueue overloads pack each request into a string map of extras, tagged
 * with an action type and an optional request id, and hand it to a new AttributesQueueManager.
 * When triggered, onQueueTrigger reads the action type, replays the request through setAttributes
 * or deleteAttributes, and wraps the resulting OperationResult in a QueuedOperationResult.
 * getBackoff and getQueueManger give the QueueAlarmListener base class the backoff schedule and
 * the queue store it works with.
 */
package com.ibm.mce.sdk.attributes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.c.a.a.i.g;
import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AttributesQueueConsumer extends QueueAlarmListener {
    public static final String ATTRIBUTE_KEYS_EXTRAS_KEY = "keys";
    public static final String ATTRIBUTES_ACTION_TYPE = "ATTRIBUTES_ACTION_TYPE";
    public static final String ATTRIBUTES_EXTRAS_KEY = "attributes";
    public static final String ATTRIBUTES_REQUEST_ID_KEY = "ATTRIBUTES_REQUEST_ID";
    public static final String CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY = "channels";
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Ltd. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
    private static final String TAG = "AttributesIntentService";
    public static final String UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY = "update";

    private class AttrBackOff extends BackOff {
        AttrBackOff(Context context) {
            super(context);
        }

        /**
         * Nine delay values rising from 1 to 90, returned as this backoff's schedule; the repeated
         * 1 gives the first two steps the same delay.
         */
        public long[] getBackOffTimeInMin() {
            return new long[]{1, 1, 2, 5, 10, 20, 30, 60, 90};
        }

        public String getClassName() {
            return "AttrBackOff";
        }
    }

    /**
     * Stored by name() under ATTRIBUTES_ACTION_TYPE so onQueueTrigger can pick the handler;
     * renaming a constant means rows already queued under the old name no longer match either
     * branch.
     */
    public enum AttributesActionType {
        SET_ATTRIBUTES,
        DELETE_ATTRIBUTES
    }

    public AttributesQueueConsumer() {
        super(AttributesQueueConsumer.class.getName());
    }

    /**
     * Queues a delete of the given keys; a null requestId means no callback follows, because
     * onQueueTrigger calls sendCallback only when an id was stored.
     */
    public static void addToQueue(Context context, List<String> attributesKeys, boolean forChannel, String requestId) throws JSONException {
        Map<String, String> extras = createAttributesDeletesExtra(attributesKeys, forChannel);
        extras.put(ATTRIBUTES_ACTION_TYPE, AttributesActionType.DELETE_ATTRIBUTES.name());
        if (requestId != null) {
            extras.put(ATTRIBUTES_REQUEST_ID_KEY, requestId);
        }
        new AttributesQueueManager(context).add(new AttributesQueueConsumer(), extras);
    }

    /**
     * Queues a set of the given attributes; forChannel and update are recorded only as the
     * presence of a key, see createAttributesExtra.
     */
    public static void addToQueue(Context context, List<Attribute> attributes, boolean forChannel, boolean update, String requestId) throws JSONException {
        Map<String, String> extras = createAttributesExtra(attributes, forChannel, update);
        extras.put(ATTRIBUTES_ACTION_TYPE, AttributesActionType.SET_ATTRIBUTES.name());
        if (requestId != null) {
            extras.put(ATTRIBUTES_REQUEST_ID_KEY, requestId);
        }
        new AttributesQueueManager(context).add(new AttributesQueueConsumer(), extras);
    }

    private static Map<String, String> createAttributesDeletesExtra(List<String> attributes, boolean forChannel) throws JSONException {
        Map<String, String> extras = new HashMap();
        // The keys list goes through StringJson.toJSONArray and g.a before storage, and
        // deleteAttributes reverses this with g.a and StringJson.fromJSONArray, so both sides must
        // change together.
        extras.put(ATTRIBUTE_KEYS_EXTRAS_KEY, g.a(DeliveryChannelImpl.StringJson.toJSONArray(attributes)));
        // Flags are written only when true and read back with containsKey, so a false flag is
        // represented by an absent key.
        if (forChannel) {
            extras.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        return extras;
    }

    public static Map<String, String> createAttributesExtra(List<Attribute> attributes, boolean forChannel, boolean update) throws JSONException {
        Map<String, String> extras = new HashMap();
        // Encoded with AttributeJson.toJSONArray and g.a; setAttributes decodes it with g.a and
        // AttributeJson.fromJSONArray, so the two must stay paired.
        extras.put(ATTRIBUTES_EXTRAS_KEY, g.a(AttributeJson.toJSONArray(attributes)));
        if (forChannel) {
            extras.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        if (update) {
            extras.put(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        return extras;
    }

    protected BackOff getBackoff(Context context) {
        return new AttrBackOff(context);
    }

    public QueueManger getQueueManger(Context context) {
        return new AttributesQueueManager(context);
    }

    public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> extras) {
        Logger.d(TAG, "Attributes onQueueTrigger was called");
        QueuedOperationResult result;
        // Null extras cannot be routed, so the run reports failure without an HTTP response.
        if (extras != null) {
            String actionType = (String) extras.get(ATTRIBUTES_ACTION_TYPE);
            String requestId = (String) extras.get(ATTRIBUTES_REQUEST_ID_KEY);
            OperationResult operationResult = null;
            Logger.d(TAG, "Attributes action type: " + actionType);
            if (actionType.equals(AttributesActionType.SET_ATTRIBUTES.name())) {
                operationResult = setAttributes(context, extras);
            } else if (actionType.equals(AttributesActionType.DELETE_ATTRIBUTES.name())) {
                operationResult = deleteAttributes(context, extras);
            }
            // The client callback fires only after a successful send and only for requests queued
            // with an id.
            if (operationResult.isSuccess() && requestId != null) {
                AttributesClientImpl.sendCallback(requestId);
            }
            // Both the success flag and the server's HTTP response are passed on in the queue
            // result.
            result = new QueuedOperationResult(operationResult.isSuccess(), operationResult.getHttpResponse());
        } else {
            Logger.e(TAG, "Extra is null in MCEAttributesListener.");
            result = new QueuedOperationResult(false);
        }
        return result;
    }

    public void scheduleAlarms(Context context, AlarmManager alarmManager, PendingIntent pendingIntent, boolean immediate) {
        // Immediate runs use zero delay; otherwise the delay comes from getSchedulingInterval. The
        // trigger time is the delay added to SystemClock.elapsedRealtime(), so it is on the
        // elapsed-time clock: a delay of 60000 added at an elapsed time of 1000000 gives 1060000.
        long delay = 0;
        if (!immediate) {
            delay = getSchedulingInterval(context);
        }
        alarmManager.set(2, delay + SystemClock.elapsedRealtime(), pendingIntent);
        Logger.d(TAG, "Attributes service was scheduled with interval " + (delay + SystemClock.elapsedRealtime()));
    }

    public Class getJobClass(Context context) {
        return null;
    }

    public OperationResult setAttributes(Context context, Map<String, String> extras) {
        AttributesClientImpl attributesManager;
        try {
            // Presence of the flag keys, not their values, selects channel and update mode.
            boolean forChannel = extras.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            boolean update = extras.containsKey(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
            // A decoding failure that raises JSONException lands in the last catch and returns a
            // failed result without logging.
            List<Attribute> attributes = AttributeJson.fromJSONArray(g.a((String) extras.get(ATTRIBUTES_EXTRAS_KEY)));
            Logger.d(TAG, "Set attributes will be sent to the server with isChannel = " + forChannel + " & isUpdate = " + update);
            // The client is cast to AttributesClientImpl to reach setAttributesNow, whose
            // OperationResult goes straight back to onQueueTrigger.
            attributesManager = (AttributesClientImpl) MceSdk.getAttributesClient(true);
            return attributesManager.setAttributesNow(context, attributes, forChannel, update, true);
        } catch (MalformedURLException e) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        } catch (IOException e2) {
            Logger.e(TAG, "Error while updating attributes with MCE", e2);
            return new OperationResult(false, null, e2);
        } catch (JSONException jsone) {
            return new OperationResult(false, null, jsone);
        }
    }

    public OperationResult deleteAttributes(Context context, Map<String, String> extras) {
        AttributesClientImpl attributesManager;
        try {
            boolean forChannel = extras.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            // Keys are decoded in the reverse order of the steps createAttributesDeletesExtra used
            // to encode them.
            List<String> attributeKeys = DeliveryChannelImpl.StringJson.fromJSONArray(g.a((String) extras.get(ATTRIBUTE_KEYS_EXTRAS_KEY)));
            Logger.d(TAG, "Delete attributes will be sent to the server with isChannel = " + forChannel);
            attributesManager = (AttributesClientImpl) MceSdk.getAttributesClient(true);
            return attributesManager.deleteAttributesNow(context, attributeKeys, forChannel, true);
        } catch (MalformedURLException e) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        } catch (IOException e2) {
            Logger.e(TAG, "Error while updating attributes with MCE", e2);
            return new OperationResult(false, null, e2);
        } catch (JSONException jsone) {
            return new OperationResult(false, null, jsone);
        }
    }
}
