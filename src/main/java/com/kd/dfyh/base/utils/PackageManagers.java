/*
 * Static reads of the device model and the Android release string from Build, the same values
 * OrginHeader holds.
 */
package com.kd.dfyh.base.utils;

import android.os.Build;

/**
 * Device facts sent along with form requests.
 */
public class PackageManagers {

    public static String getModelNumber() {
        return Build.MODEL;
    }

    public static String getVersionNumber() {
        return Build.VERSION.RELEASE;
    }
}
