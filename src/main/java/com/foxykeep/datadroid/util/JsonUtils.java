package com.foxykeep.datadroid.util;

import org.json.JSONObject;

/**
 * JSON helpers of the models and workers: a key that is missing, or whose value is JSON null or of
 * another kind, gives the default instead of an exception.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The value under key as a string (a number as its text), or null when it is missing or null.
     */
    public static String optString(final JSONObject object, final String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    /**
     * The value under key as an int (a numeric string is read as well), or defaultValue.
     */
    public static int optInt(final JSONObject object, final String key, final int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    /**
     * The value under key as a long (a numeric string is read as well), or 0.
     */
    public static long optLong(final JSONObject object, final String key) {
        return object.optLong(key);
    }
}
