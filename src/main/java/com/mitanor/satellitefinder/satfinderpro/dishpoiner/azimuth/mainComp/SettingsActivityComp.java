package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's saved settings from its default preferences, with the caller's default for a
 * missing value.
 */
public class SettingsActivityComp {

    public static String readStringPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static long readLongPreference(Context context, String key, long defaultValue) {
        // Throws ClassCastException if the key holds a value of another type.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }
}
