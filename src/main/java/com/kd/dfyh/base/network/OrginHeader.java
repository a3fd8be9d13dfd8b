/*
 * The fields are read from Build each time an instance is made; only os is fixed text.
 */
package com.kd.dfyh.base.network;

import android.os.Build;

/**
 * Where a request comes from: the client platform, device model and OS version.
 */
public class OrginHeader {
    public String os = "android";
    public String device = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
}
