/*
 * Stores and reads float, int and boolean settings in the private SharedPreferences file named by
 * PREFERENCE_NAME. Each call opens that file through the given context, so any context of the app
 * sees the same values.
 */
package com.cn.dratara.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the plug-in's settings in one SharedPreferences file of the app.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "dratara_face_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putFloat(Context context, String key, float value) {
        // commit writes synchronously and returns whether it succeeded, so each put blocks its
        // caller until the write is done and returns false if it failed.
        return getPreferences(context).edit().putFloat(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * The default comes back when the key is absent; a key stored with another type makes the
     * getter throw ClassCastException.
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
