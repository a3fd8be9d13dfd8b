/*
 * Writes error-level log lines under one fixed tag.
 */
package com.cyrirex.hkfight.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "hkfight";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
