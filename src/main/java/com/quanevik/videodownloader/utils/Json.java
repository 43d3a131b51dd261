/*
 * Null-tolerant lookups on org.json objects that return null, false or empty containers instead of
 * throwing, with a few key-specific defaults and one fallback key.
 */
package com.quanevik.videodownloader.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json {

    public static String getString_FromJsonObject(JSONObject item, String name) {
        // An absent key and an explicit JSON null both yield null rather than a string.
        if (item == null || !item.has(name) || item.isNull(name)) {
            return null;
        }
        return item.optString(name);
    }

    // Missing "boarded", "AllowBooking" and "checkedIn" keys default to true
    public static Boolean getBoolean_FromJsonObject(JSONObject item, String name) {
        // Any other missing key yields false, and so does a null item.
        boolean isBool = false;
        if (item != null) {
            if (item.has(name)) {
                isBool = item.optBoolean(name);
            } else if (name.equalsIgnoreCase("boarded")) {
                isBool = true;
            } else if (name.equalsIgnoreCase("AllowBooking")) {
                isBool = true;
            } else if (name.equalsIgnoreCase("checkedIn")) {
                isBool = true;
            }
        }
        return Boolean.valueOf(isBool);
    }

    public static JSONObject getJsonObject_FromJsonObject(JSONObject item, String name) {
        if (item == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        // A present key that holds a non-object value gives optJSONObject's null, while an absent
        // key gives the new empty object.
        if (item.has(name)) {
            return item.optJSONObject(name);
        }
        return object;
    }

    // Falls back to the "passenger" key when "passengers" is missing
    public static JSONArray getJsonArray_FromJsonObject(JSONObject item, String name) {
        if (item == null) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        if (item.has(name)) {
            return item.optJSONArray(name);
        }
        // Reached only when the requested key is absent; any other absent key returns the empty
        // array.
        if (name.equalsIgnoreCase("passengers")) {
            return item.optJSONArray("passenger");
        }
        return jSONArray;
    }
}
