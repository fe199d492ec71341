package com.ibm.mce.sdk.attributes;

import android.content.Context;
import android.os.Bundle;

import com.c.a.a.i.g;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.HttpHelper;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marketing Cloud Update Attributes
 */
public class AttributesManager {
    public static final String COPYRIGHT = "\n" +
            "\n" +
            "Licensed Materials - Property of Example Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n" +
            "\n" ;

    private static final String TAG = "AttributesManager";

    /**
     * Sets the attributes as specified in the attributes JSON string.
     *
     * @param context
     * @param parameters a map of default and custom parameters
     * @return operation result containing success or failure as well as an http response object containing a
     *         status code and the http response body or a Throwable object in case of failure.
     */
    public OperationResult setAttributes(final Context context, final Map<String, String> parameters) {
        OperationResult operationResult = null;
        try {
            // Only the presence of the "channels" and "update" keys matters, never their values. A
            // missing "attributes" entry passes null on as the data.
            boolean channel = parameters.containsKey("channels");
            boolean update = parameters.containsKey("update");
            String attributes = parameters.get("attributes");

            Logger.d(TAG, "Set attributes will be sent to the server with isChannel = " + channel + " & isUpdate = " + update);
            // The map form always broadcasts on success.
            operationResult = setAttributes(context, channel, update, attributes, true);
        } catch (MalformedURLException mue) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", mue);
            operationResult = new OperationResult(false, null, mue);
        } catch (IOException ioe) {
            Logger.e(TAG, "Error while updating attributes with MCE", ioe);
            operationResult = new OperationResult(false, null, ioe);
        }

        return operationResult;
    }

    /**
     * Sets the attributes as specified in the attributes JSON string.
     *
     * @param context
     * @param channel if true then channel attributes are set.  Otherwise user attributes are set.
     * @param update if true then attributes are updated on the server.  Otherwise attributes are explicitly set
     *               on the server.   If attributes are explicitly set then any un-specified attributes are removed.
     * @param data a JSON string containing an array of attributes to set.
     * @param broadcast = true if broadcast needed
     * @return operation result containing success or failure as well as an http response object containing a
     *         status code and the http response body or a Throwable object in case of failure.
     * @throws IOException
     */
    public static OperationResult setAttributes(final Context context, boolean channel, boolean update,
                                                String data, boolean broadcast) throws IOException {
        OperationResult result;

        // The data is filtered against the local attribute store. A null result means nothing is
        // left to send, and that counts as success without a registration check or a network call.
        String filterData = StoredAttributeDatabase.filterAttributesData(context, data);
        if(filterData == null){
            return new OperationResult(true, null, null);
        }

        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);

        // Send to MCE only if registered with both the channel id and the user id
        if (registrationDetails.getChannelId() != null && registrationDetails.getUserId() != null) {
            String url;

            if (channel) {
                url = AttributesPreferences.URL.getChannelAttributesUrl(context);
            } else {
                url = AttributesPreferences.URL.getUserAttributesUrl(context);
            }

            HttpHelper.Response response;
            // update = false sends a PUT, which replaces the full set, so unspecified attributes
            // are removed. update = true sends a POST, which merges.
            if (!update) {
                response = HttpHelper.sendJson(url, "PUT", filterData);
            } else {
                response = HttpHelper.postJson(url, filterData);
            }
            // Only 202 Accepted counts as success. Any other code, including 200, fails with the
            // response attached. A null response fails with no response.
            if (response != null && response.getHttpResponseCode() == HttpURLConnection.HTTP_ACCEPTED) {
                Logger.d(TAG, "Set attributes was successfully sent to the server: " + response.getHttpResponseCode());

                // save the attributes and broadcast success
                if (broadcast) {
                    // Failure to parse the data throws a JSONException
                    try {
                        // The broadcast happens before the local store is updated. A JSON failure
                        // here is logged only; the store is still updated and the result stays a
                        // success.
                        broadcastAttributesOperationEvent(context, generateSetAttributeOperationBundle(filterData));
                    } catch (JSONException jsonException) {
                        Logger.e(TAG, "Failed to broadcast set attributes operation", jsonException);
                    }
                }

                // The local store changes only after the server accepts the request, and it stores
                // the filtered data that was actually sent. A parse failure is logged, but the
                // result is still a success.
                try {
                    // Now update the local database.
                    StoredAttributeDatabase.Helper dbHelper = StoredAttributeDatabase.getHelper(context);
                    // filterData must be a JSON object with an "attributes" array. Otherwise the
                    // catch below is taken.
                    JSONObject jsonObj = JSONObjectInstrumentation.init(filterData);
                    JSONArray attrs = jsonObj.getJSONArray("attributes");
                    dbHelper.storeAttributes(attrs);
                    Logger.d(TAG, "Stored attributes state: " + dbHelper.getAllStoredAttributes());
                } catch (JSONException e) {
                    Logger.e(TAG, "Failed to store attributes: " + filterData, e);
                }

                result = new OperationResult(true, response, null);
            } else {
                result = new OperationResult(false, response, null);
            }
        } else {
            Logger.i(TAG, "Device not registered - not sending attributes");
            result = new OperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Delete attributes as specified in the key JSON string.
     *
     * @param context
     * @param data    a map of default and custom parameters
     * @return operation result containing success or failure as well as an http response object containing a
     * status code and the http response body or a Throwable object in case of failure.
     */
    public static OperationResult deleteAttributes(final Context context, final Map<String, String> data) {
        // Only the presence of "channels" matters. A missing "keys" entry passes null on as the
        // data. Broadcasting is always on.
        OperationResult operationResult = null;
        try {
            boolean channel = data.containsKey("channels");
            String keys = data.get("keys");

            operationResult = deleteAttributes(context, channel, keys, true);

        } catch (MalformedURLException mue) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", mue);
            operationResult = new OperationResult(false, null, mue);
        } catch (IOException ioe) {
            Logger.e(TAG, "Error while updating attributes with MCE", ioe);
            operationResult = new OperationResult(false, null, ioe);
        }

        return operationResult;
    }

    /**
     * Delete attributes as specified in the key JSON string.
     *
     * @param context
     * @param channel if true then channel attributes are deleted.  Otherwise user attributes are deleted.
     * @param data    a JSON string containing attributes to delete
     * @return operation result containing success or failure as well as an http response object containing a
     * status code and the http response body or a Throwable object in case of failure.
     * @throws IOException
     */
    public static OperationResult deleteAttributes(final Context context, boolean channel, String data, boolean broadcast) throws IOException {
        // Unlike setAttributes, registration is checked before filtering. An unregistered device
        // with nothing to delete therefore gets a failure, not a success.
        OperationResult result = null;

        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);

        // Send to MCE only if registered with both the channel id and the user id
        if (registrationDetails.getChannelId() != null && registrationDetails.getUserId() != null) {
            // A null result means no keys are left to delete. That counts as success, with no
            // request sent.
            String filterData = StoredAttributeDatabase.filterAttributesKeysData(context, data);
            if(filterData == null){
                return new OperationResult(true, null, null);
            }

            Logger.d(TAG, "Delete attributes will be sent to the server with isChannel = " + channel);

            String url = channel ? AttributesPreferences.URL.getChannelAttributesUrl(context) : AttributesPreferences.URL.getUserAttributesUrl(context);
            // Sends a DELETE carrying the filtered JSON as its body.
            HttpHelper.Response response = HttpHelper.deleteJson(url, filterData);
            if (response != null && response.getHttpResponseCode() == HttpURLConnection.HTTP_ACCEPTED) {
                Logger.d(TAG, "Delete attributes was successfully sent to the server: " + response.getHttpResponseCode());

                // The local store is updated before the broadcast, the reverse of the set path. If
                // parsing fails, the store is left unchanged with nothing logged, and the result
                // is still a success.
                try {
                    StoredAttributeDatabase.Helper dbHelper = StoredAttributeDatabase.getHelper(context);
                    JSONObject jData = JSONObjectInstrumentation.init(filterData);
                    JSONArray keyArray;
                    keyArray = jData.getJSONArray("keys");
                    dbHelper.deleteAttribute(keyArray);
                    Logger.d(TAG, "Stored attributes state: " + dbHelper.getAllStoredAttributes());
                } catch (JSONException je) {
                    // Parse failures are ignored here
                }


                // A broadcast failure is logged only and does not change the result.
                if (broadcast) {
                    try {
                        broadcastAttributesOperationEvent(context, generateDeleteAttributeOperationBundle(filterData));
                    } catch (JSONException jsonException) {
                        Logger.e(TAG, "Failed to broadcast set attributes operation", jsonException);
                    }
                }

                result = new OperationResult(true, response, null);
            } else {
                result = new OperationResult(false, response, null);
            }
        } else {
            Logger.i(TAG, "Device not registered - not deleting attributes");
            result = new OperationResult(false, null, null);
        }
        return result;
    }

    /**
     * Sends ATTRIBUTES_OPERATION feedback carrying the bundle, with null as the last argument. A
     * JSONException from it reaches the caller.
     */
    private static void broadcastAttributesOperationEvent(Context context, Bundle args) throws JSONException {
        DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.ATTRIBUTES_OPERATION, args, null);
    }

    /**
     * The bundle holds the operation type name and the string that g.a returns for the
     * "attributes" array. A missing array throws a JSONException.
     */
    private static Bundle generateSetAttributeOperationBundle(String data) throws JSONException {
        JSONObject jsonObject = JSONObjectInstrumentation.init(data);
        JSONArray attributes = jsonObject.getJSONArray("attributes");
        Bundle bundle = new Bundle();
        bundle.putString("com.ibm.mce.sdk.OPERATION_TYPE", AttributesOperation.Type.updateAttributes.name());
        bundle.putString("com.ibm.mce.sdk.ATTRIBUTES", g.a(attributes));
        return bundle;
    }

    /**
     * The bundle holds the deleteAttributes type name and the string that g.a returns for the
     * "keys" array. A missing array throws a JSONException.
     */
    private static Bundle generateDeleteAttributeOperationBundle(String data) throws JSONException {
        JSONObject jsonObject = JSONObjectInstrumentation.init(data);
        JSONArray array = jsonObject.getJSONArray("keys");
        Bundle bundle = new Bundle();
        bundle.putString("com.ibm.mce.sdk.OPERATION_TYPE", AttributesOperation.Type.deleteAttributes.name());
        bundle.putString("com.ibm.mce.sdk.ATTRIBUTE_KEYS", g.a(array));
        return bundle;
    }
}
