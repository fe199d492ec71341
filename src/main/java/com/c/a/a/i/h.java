package com.c.a.a.i;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obfuscated helper of the older-version code, written from its call forms (the debug-settings
 * dialogs): reads a JSON object from text and writes one back as text. These are the call forms
 * of New Relic's JSON instrumentation, so the work is handed on to it.
 */
public class h {
    public static JSONObject a(String json) throws JSONException {
        return JSONObjectInstrumentation.init(json);
    }

    public static String a(JSONObject jsonObject) {
        return JSONObjectInstrumentation.toString(jsonObject);
    }
}
