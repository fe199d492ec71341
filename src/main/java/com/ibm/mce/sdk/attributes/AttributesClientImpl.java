/*
 * Lets callers push attribute updates and deletions, for either the channel or the user, through a
 * queued path and hear back later by callback. Each public update or delete call that has a
 * callback files it in a shared static map under a fresh UUID request id before handing the
 * attributes and that id to QueuedAttributesClientImpl. When the queued work reports completion,
 * sendCallback looks up the id, fires onSuccess once and drops the entry. Separately,
 * setAttributesNow and deleteAttributesNow run the request synchronously through
 * AttributesManager, and AttributesOperationImpl wraps those calls as a Runnable so they can run
 * on an executor.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.AttributesClient;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.apiinternal.AttributesClientInternal;
import com.ibm.mce.sdk.util.AttributesUtil;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Marketing Cloud Attributes
 */
public class AttributesClientImpl implements AttributesClient, AttributesClientInternal {
    private static final String TAG = "AttributesClient";

    public final String COPYRIGHT = "\n" +
            "\n" +
            "Licensed Materials - Property of Example Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n" +
            "\n" ;

    /**
     * Single thread shared by every instance made with the no-argument constructor, so operations
     * submitted through it run one at a time in submission order.
     */
    private static final Executor ATTRIBUTE_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();

    private Executor executor;
    /**
     * Pending callbacks keyed by request id; shared across all instances and guarded by
     * synchronizing on the map itself, since registration and completion can happen on different
     * threads.
     */
    static final Map<String, AttributesCallbackHolder> REQUEST_ID_TO_CALLBACK = new HashMap<>();

    public AttributesClientImpl() {
        this(ATTRIBUTE_OPERATIONS_EXECUTOR);
    }

    public AttributesClientImpl(Executor executor) {
        this.executor = executor;
    }

    /**
     * Hands the operation to whichever executor is given; the operation reports its own outcome
     * through its callback, so nothing is returned here.
     */
    static void executeAttributesOperation(final AttributesOperationImpl operation, Executor executor) {
        executor.execute(operation);
    }

    /**
     * Fires the stored callback with a success result and removes it, so each id is reported at
     * most once. An unknown id, including a request made without a callback, is ignored. The
     * callback runs while the map lock is held, so other threads registering requests wait until
     * it returns.
     */
    static void sendCallback(String requestId) {
        synchronized (REQUEST_ID_TO_CALLBACK) {
            AttributesCallbackHolder callbackHolder = REQUEST_ID_TO_CALLBACK.get(requestId);
            if (callbackHolder != null) {
                callbackHolder.sendCallback();
                REQUEST_ID_TO_CALLBACK.remove(requestId);
            }
        }
    }

    /**
     * Synchronous path that returns the server outcome instead of using a callback; it may throw,
     * so callers must handle exceptions. AttributesManager filters the data against locally stored
     * attributes, sends POST when update is true or PUT otherwise, and counts only HTTP 202 as
     * success.
     */
    public OperationResult setAttributesNow(Context context, List<Attribute> attributes, boolean channel,
                                      boolean update, boolean broadcast) throws JSONException, IOException {
        Logger.d(TAG, "SDK set attributes now was called with channel = " + channel + " & update = " + update);
        OperationResult operationResult;
        // Checked before registration, so an empty list succeeds even on an unregistered device.
        if (attributes.isEmpty()) {
            // The result of set attribute to server is OperationResult. When is no attributes will be sent,
            // the SDK return result as true (and also callback - onSuccess if callback has) as no reason to fail
            operationResult = new OperationResult(true, null, null);
        } else {
            RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
            // Both ids are required; for example, a user id with a null channel id gives a failed
            // result with no response and no exception.
            if (registrationDetails.getUserId() != null && registrationDetails.getChannelId() != null) {
                operationResult = AttributesManager.setAttributes(context, channel, update,
                        AttributesUtil.getAttributesAsString(attributes), broadcast);
            } else {
                Logger.d(TAG, "User id or channel id are missing. Set attributes was canceled");
                operationResult = new OperationResult(false, null, null);
            }
        }
        return operationResult;
    }

    /**
     * Queued update of channel attributes; the result comes back asynchronously through the
     * callback.
     */
    @Override
    public void updateChannelAttributes(Context context, List<Attribute> attributes,
                                        OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        // Without a callback the request id stays null, so the queued work carries no id and
        // sendCallback later has nothing to fire.
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                // The callback is filed before the request is queued, so it is already in the map
                // even if the queue finishes at once and calls sendCallback.
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createUpdateChannelAttributesOperation(this, context, attributes,
                                callback)));
            }
        }

        QueuedAttributesClientImpl.setAttributes(context, attributes, true, true, requestId);
    }

    /**
     * Same as the channel variant except that the first boolean passed to the queue is false.
     */
    @Override
    public void updateUserAttributes(Context context, List<Attribute> attributes,
                                     OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createUpdateUserAttributesOperation(this, context, attributes,
                                callback)));
            }
        }

        QueuedAttributesClientImpl.setAttributes(context, attributes, false, true, requestId);
    }

    /**
     * Delegates unchanged, so it queues the same update as updateUserAttributes rather than a
     * separate replacing request.
     */
    @Override
    public void setUserAttributes(Context context, List<Attribute> attributes,
                                  OperationCallback<AttributesOperation> callback) {
        updateUserAttributes(context, attributes, callback);
    }

    /**
     * Unlike setAttributesNow there is no empty-list shortcut; an empty key list still goes
     * through the registration check and on to AttributesManager, which filters the keys against
     * stored attributes and reports success without a request when nothing remains.
     */
    public OperationResult deleteAttributesNow(Context context, List<String> attributeKeys, boolean channel, boolean broadcast)
            throws JSONException, IOException {
        Logger.d(TAG, "SDK delete attributes now was called with channel = " + channel);
        OperationResult operationResult;
        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        if (registrationDetails.getUserId() != null && registrationDetails.getChannelId() != null) {
            operationResult = AttributesManager.deleteAttributes(context, channel, AttributesUtil.getAttributeKeysAsString(attributeKeys), broadcast);
        } else {
            Logger.d(TAG, "User id or channel id are missing. Delete attributes was canceled");
            operationResult = new OperationResult(false, null, null);
        }
        return operationResult;
    }

    @Override
    public void deleteChannelAttributes(Context context, List<String> attributes,
                                        OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createDeleteChannelAttributesOperation(this, context, attributes,
                                callback)));
            }
        }

        QueuedAttributesClientImpl.deleteAttributes(context, attributes, true, requestId);
    }

    @Override
    public void deleteUserAttributes(Context context, List<String> attributes,
                                     OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createDeleteUserAttributesOperation(this, context, attributes,
                                callback)));
            }
        }

        QueuedAttributesClientImpl.deleteAttributes(context, attributes, false, requestId);
    }

    /**
     * Describes one update or delete so the callback receives it; when run, it performs the
     * request synchronously on the executor's thread.
     */
    private static class AttributesOperationImpl implements AttributesOperation, Runnable {
        private AttributesClientImpl client;
        private Context context;
        private List<Attribute> attributes;
        private List<String> attributeKeys;
        private AttributesOperation.Type type;
        private boolean channel;
        private OperationCallback<AttributesOperation> callback;

        /**
         * Each factory below fills exactly one of attributes or attributeKeys and leaves the other
         * null, matching the operation type.
         */
        private AttributesOperationImpl(AttributesClientImpl client, Context context,
                                        List<Attribute> attributes, List<String> attributeKeys,
                                        AttributesOperation.Type type, OperationCallback<AttributesOperation> callback,
                                        boolean channel) {
            this.client = client;
            this.context = context;
            this.attributes = attributes;
            this.attributeKeys = attributeKeys;
            this.type = type;
            this.callback = callback;
            this.channel = channel;
        }

        /**
         * The four factories differ only in operation type and in the channel flag: the user
         * variants pass false and the channel variants pass true.
         */
        static AttributesOperationImpl createUpdateUserAttributesOperation(AttributesClientImpl client,
                                                                           Context context,
                                                                           List<Attribute> attributes,
                                                                           OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, attributes, null, Type.updateAttributes, callback, false);
        }

        static AttributesOperationImpl createDeleteUserAttributesOperation(AttributesClientImpl client,
                                                                           Context context,
                                                                           List<String> attributeKeys,
                                                                           OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, null, attributeKeys, Type.deleteAttributes, callback, false);
        }

        static AttributesOperationImpl createUpdateChannelAttributesOperation(AttributesClientImpl client,
                                                                              Context context,
                                                                              List<Attribute> attributes,
                                                                              OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, attributes, null, Type.updateAttributes, callback, true);
        }

        static AttributesOperationImpl createDeleteChannelAttributesOperation(AttributesClientImpl client,
                                                                              Context context,
                                                                              List<String> attributeKeys,
                                                                              OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, null, attributeKeys, Type.deleteAttributes, callback, true);
        }

        @Override
        public List<Attribute> getAttributes() {
            return attributes;
        }

        @Override
        public List<String> getAttributeKeys() {
            return attributeKeys;
        }

        @Override
        public AttributesOperation.Type getType() {
            return type;
        }

        @Override
        public boolean isChannel() {
            return channel;
        }

        @Override
        public void run() {
            try {
                OperationResult result = null;
                switch (type) {
                    case updateAttributes:
                        // Always sent as an update (POST) and without a broadcast, whatever the
                        // original request asked for.
                        result = client.setAttributesNow(context, attributes, channel, true, false);
                        break;
                    case deleteAttributes:
                        result = client.deleteAttributesNow(context, attributeKeys, channel, false);
                        break;
                }
                // If the switch left result null, the resulting NullPointerException is caught
                // below and reported as a failure.
                if (result.isSuccess()) {
                    callback.onSuccess(this, result);
                } else {
                    callback.onFailure(this, result);
                }
            } catch (Throwable throwable) {
                callback.onFailure(this, new OperationResult(false, null, throwable));
            }
        }
    }

    /**
     * Pairs a callback with the operation that describes the request, so the later completion can
     * tell the caller which operation finished.
     */
    static class AttributesCallbackHolder {
        private AttributesOperation attributesOperation;
        private OperationCallback<AttributesOperation> callback;

        public AttributesCallbackHolder(OperationCallback<AttributesOperation> callback, AttributesOperation attributesOperation) {
            this.attributesOperation = attributesOperation;
            this.callback = callback;
        }

        /**
         * Always reports success with no response object; failures are not delivered through this
         * holder.
         */
        public void sendCallback() {
            callback.onSuccess(attributesOperation, new OperationResult(true, null, null));
        }
    }
}
