/*
 * Keeps a local copy of each attribute's JSON, keyed by attribute key, in the stored_attributes
 * table of the mce.attributes database, and uses it to drop redundant server requests. A single
 * Helper, built lazily by getHelper, reaches the table through StoredAttributesAccess and offers
 * insert-or-update, delete and change checks. filterAttributesData removes attributes whose JSON
 * already matches the stored copy, and filterAttributesKeysData keeps only the delete keys that
 * exist locally. Both return null when nothing remains, and return the input unchanged when it
 * cannot be parsed.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DatabaseHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Database(name = "mce.attributes", tables = {StoredAttributeDatabase.StoredAttribute.class})
public class StoredAttributeDatabase {
    public static final String ATTRIBUTE_JSON_COLUMN = "attributeJSON";
    public final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Ltd. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
    public static final String KEY_COLUMN = "key";
    private static final String TAG = "StoredAttributeDatabase";
    // Shared Helper, created by the first getHelper call with that call's Context; contexts passed
    // to later calls are not used.
    private static Helper instance;

    public static class Helper extends DatabaseHelper {
        /**
         * Updates write only the JSON column; the key column, marked as the id, is left as it is.
         */
        public static final String[] UPDATE_COLUNMS = new String[]{StoredAttributeDatabase.ATTRIBUTE_JSON_COLUMN};

        public Helper(Context context) {
            super(context, StoredAttributeDatabase.class);
        }

        public StoredAttributesAccess getStoredAttributesAccess() {
            return (StoredAttributesAccess) getClassAccess(StoredAttributesAccess.class);
        }

        public List<StoredAttribute> getAllStoredAttributes() {
            return getStoredAttributesAccess().getAll("");
        }

        public void clear() {
            Logger.d(StoredAttributeDatabase.TAG, "Clearing stored attributes data");
            getStoredAttributesAccess().deleteAll();
        }

        /**
         * Each element must be an object with a key field; a missing field or a non-object throws
         * JSONException and stops the loop, leaving earlier elements already stored. Unlike
         * storeAttribute, an existing key is rewritten even when its JSON has not changed.
         */
        public void storeAttributes(JSONArray attributesInfo) throws JSONException {
            StoredAttributesAccess dataAccess = getStoredAttributesAccess();
            for (int i = 0; i < attributesInfo.length(); i++) {
                JSONObject jsonObject = attributesInfo.getJSONObject(i);
                String key = jsonObject.getString(AttributeJson.Key.key.name());
                StoredAttribute attribute = new StoredAttribute(key, JSONObjectInstrumentation.toString(jsonObject));
                if (!hasKey(key)) {
                    dataAccess.add(attribute);
                } else {
                    dataAccess.update(attribute, UPDATE_COLUNMS);
                }
            }
        }

        public void deleteAttribute(String key) {
            // Only the key is set, since key is the column marked as the id; the JSON is left
            // null.
            getStoredAttributesAccess().delete(new StoredAttribute(key, null));
        }

        /**
         * A JSONException at any index leaves the keys before it already deleted.
         */
        public void deleteAttribute(JSONArray keys) throws JSONException {
            for (int j = 0; j < keys.length(); j++) {
                deleteAttribute(keys.getString(j));
            }
        }

        /**
         * Returns true when there is no stored copy, when the stored JSON differs, or when
         * serialising fails, so an attribute in doubt is counted as changed and kept by
         * filterAttributesData.
         */
        public boolean isUpdated(Attribute attribute) {
            StoredAttribute restoredAttribute = (StoredAttribute) getStoredAttributesAccess().getInstance(attribute.getKey());
            if (restoredAttribute == null) {
                return true;
            }
            try {
                return !compareJSON(JSONObjectInstrumentation.toString(AttributeJson.toJSON(attribute)), restoredAttribute.getAttributeJSON());
            } catch (JSONException e) {
                return true;
            }
        }

        public boolean hasKey(String key) {
            return ((StoredAttribute) getStoredAttributesAccess().getInstance(key)) != null;
        }

        /**
         * Checks only the keys present in incoming: each value must equal the stored value under
         * the same key. Keys found only in stored are ignored, so incoming {"key":"a","value":1}
         * matches stored {"key":"a","value":1,"type":"number"}, while stored {"key":"a","value":2}
         * fails on value. Two nulls match; a single null does not.
         */
        private boolean compareJSON(String incoming, String stored) throws JSONException {
            Logger.d(StoredAttributeDatabase.TAG, "Comparing JSON: " + incoming + " , " + stored);
            if (incoming != null) {
                JSONObject incommingJSON = JSONObjectInstrumentation.init(incoming);
                JSONObject restoredJSON;
                if (stored != null) {
                    restoredJSON = JSONObjectInstrumentation.init(stored);
                    Iterator<String> keys = incommingJSON.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // opt returns null for an absent key, and a non-null value never equals
                        // null, so a key missing from stored counts as a mismatch.
                        if (!incommingJSON.get(key).equals(restoredJSON.opt(key))) {
                            Logger.d(StoredAttributeDatabase.TAG, "Missmatch on key " + key + ". Returning false");
                            return false;
                        }
                    }
                    Logger.d(StoredAttributeDatabase.TAG, "All keys match. Return true");
                    return true;
                }
                Logger.d(StoredAttributeDatabase.TAG, "JSON2 is null. Return false");
                return false;
            } else if (stored == null) {
                Logger.d(StoredAttributeDatabase.TAG, "Both JSON! & JSON2 are null. Return true");
                return true;
            } else {
                Logger.d(StoredAttributeDatabase.TAG, "JSON1 is null. Return false");
                return false;
            }
        }

        /**
         * New keys are inserted, and existing keys are rewritten only when isUpdated reports a
         * change. If the attribute cannot be turned into JSON, nothing is stored and no error is
         * reported.
         */
        public void storeAttribute(Attribute attribute) {
            StoredAttributesAccess dataAccess = getStoredAttributesAccess();
            StoredAttribute attributeData = new StoredAttribute();
            attributeData.setKey(attribute.getKey());
            try {
                attributeData.setAttributeJSON(JSONObjectInstrumentation.toString(AttributeJson.toJSON(attribute)));
                if (!hasKey(attribute.getKey())) {
                    dataAccess.add(attributeData);
                } else if (isUpdated(attribute)) {
                    dataAccess.update(attributeData, UPDATE_COLUNMS);
                }
            } catch (JSONException e) {
            }
        }
    }

    @Database.Table(name = "stored_attributes")
    public static class StoredAttribute {
        @Database.Column(name = "attributeJSON")
        protected String attributeJSON;
        @Database.Column(id = true, name = "key")
        protected String key;

        public StoredAttribute(String key, String attributesJSON) {
            this.key = key;
            this.attributeJSON = attributesJSON;
        }

        public String toString() {
            return "StoredAttributeDatabase{key='" + this.key + '\'' + ", attributeJSON='" + this.attributeJSON + '\'' + '}';
        }

        public String getAttributeJSON() {
            return this.attributeJSON;
        }

        public String getKey() {
            return this.key;
        }

        public void setAttributeJSON(String attributeJSON) {
            this.attributeJSON = attributeJSON;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public StoredAttribute() {
        }
    }

    public static class StoredAttributesAccess extends DatabaseHelper.ClassAccess<StoredAttribute> {
        public StoredAttributesAccess(DatabaseHelper helper, Database.TableTemplate tableTemplate) {
            super(helper, tableTemplate);
        }
    }

    public StoredAttributeDatabase() {
    }

    public static Helper getHelper(Context context) {
        if (instance == null) {
            instance = new Helper(context);
        }
        return instance;
    }

    public static void clear(Context context) {
        getHelper(context).clear();
    }

    // Expects a JSON object with an attributes array. For example, three attributes of which only
    // one differs from its stored copy leave a one-element attributes array, and the object's
    // other fields are kept. Returns null when none differ, and the original string on any
    // JSONException so the caller still gets the unfiltered body.
    public static String filterAttributesData(Context context, String json) {
        String filteredJson;
        try {
            Logger.d(TAG, "Filtering attributes: " + json);
            JSONObject jsonObject = JSONObjectInstrumentation.init(json);
            List<Attribute> attributes = AttributeJson.fromJSONArray(jsonObject.getJSONArray("attributes"));
            List<Attribute> updatedAttributes = new LinkedList();
            Helper helper = getHelper(context);
            for (Attribute attribute : attributes) {
                if (helper.isUpdated(attribute)) {
                    updatedAttributes.add(attribute);
                }
            }
            if (updatedAttributes.isEmpty()) {
                filteredJson = null;
            } else {
                jsonObject.put("attributes", AttributeJson.toJSONArray(updatedAttributes));
                Logger.d(TAG, "After filter: " + JSONObjectInstrumentation.toString(jsonObject));
                filteredJson = JSONObjectInstrumentation.toString(jsonObject);
            }
            return filteredJson;
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to filter attributes: " + json, e);
            return json;
        }
    }

    // Keeps only the keys that have a stored copy, in their original order; keys [a, b, c] with
    // only b stored become [b]. Returns null when no key is stored, and the original string on
    // parse errors.
    public static String filterAttributesKeysData(Context context, String json) {
        try {
            Logger.d(TAG, "Filtering attributes keys: " + json);
            JSONObject jsonObject = JSONObjectInstrumentation.init(json);
            JSONArray originalKeys = jsonObject.getJSONArray("keys");
            Helper helper = getHelper(context);
            JSONArray filteredKeys = new JSONArray();
            for (int i = 0; i < originalKeys.length(); i++) {
                String key = originalKeys.getString(i);
                if (helper.hasKey(key)) {
                    filteredKeys.put(key);
                }
            }
            if (filteredKeys.length() > 0) {
                jsonObject.put("keys", filteredKeys);
                Logger.d(TAG, "After keys filter: " + JSONObjectInstrumentation.toString(jsonObject));
                return JSONObjectInstrumentation.toString(jsonObject);
            }
            return null;
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to filter attributes: " + json, e);
            return json;
        }
    }
}
