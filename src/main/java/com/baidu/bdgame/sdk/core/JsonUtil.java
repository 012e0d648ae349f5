/*
 * Helpers over org.json: parse decodes the bytes in the named charset and returns the first JSON
 * value of whatever type, while the getters read one field each without throwing.
 */
package com.baidu.bdgame.sdk.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.UnsupportedEncodingException;

/**
 * Reads reply fields; a missing or null field gives null.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static Object parse(byte[] data, String charset) throws JSONException, UnsupportedEncodingException {
        return new JSONTokener(new String(data, charset)).nextValue();
    }

    public static String getString(JSONObject json, String name) {
        Object value = json.opt(name);
        // JSONObject.NULL is a non-null sentinel, so it is checked apart from a missing key; any
        // other value, such as a number, becomes its string form.
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public static Number getNumber(JSONObject json, String name) {
        Object value = json.opt(name);
        // A numeric string such as "5" is not a Number here, so it gives null.
        return value instanceof Number ? (Number) value : null;
    }

    public static JSONArray getArray(JSONObject json, String name) {
        return json.optJSONArray(name);
    }
}
