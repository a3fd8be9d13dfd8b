/*
 * Stores and reads string and boolean values by key in one private preferences file.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mall's values, all in one preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "hkfight_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        // defValue is returned when the key has never been saved.
        return sp(context).getString(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
