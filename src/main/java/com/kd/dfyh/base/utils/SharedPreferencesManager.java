/*
 * Every instance opens the same file through the application context, and Android shares one
 * instance per file name, so managers made anywhere see each other's writes.
 */
package com.kd.dfyh.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings (server addresses, stored user, ...) in one preferences file.
 */
public class SharedPreferencesManager {
    private final SharedPreferences prefs;

    public SharedPreferencesManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dfyh_prefs", Context.MODE_PRIVATE);
    }

    /**
     * null when the key was never saved.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void saveString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
