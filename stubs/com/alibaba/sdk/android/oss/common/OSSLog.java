// Stand-in for the Aliyun OSS SDK (real service can't be had here): log switch.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    static boolean enabled;

    public static void enableLog() { enabled = true; }
}
