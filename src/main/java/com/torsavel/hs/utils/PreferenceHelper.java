/*
 * Static access to one private SharedPreferences file whose name comes from the preference_key
 * string resource. getInstance must run once before any put or get, because only its constructor
 * fills the static preferences and editor; until then both are null. Each put goes through the one
 * shared editor and commits at once, so the value is written synchronously before the call
 * returns.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavel.hs.R;

/**
 * SharedPreferences 存取辅助类
 */
public class PreferenceHelper {

    private static PreferenceHelper instance = null;
    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    private PreferenceHelper(Context context) {
        // Later getInstance calls return the first instance, so the context given first decides
        // the file.
        preferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public static Boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
