package com.galvimex.andpush.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * The id under which the alerts and push APIs know this device: made once, then kept in the
 * preferences so every later request names the same device.
 */
public final class UuidUtils {

    private static final String PREF_DEVICE_UUID = "com.galvimex.andpush.UUID";

    public static synchronized String getUUID(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString(PREF_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
