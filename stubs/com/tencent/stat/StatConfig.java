// Stand-in for the Tencent MTA statistics SDK (real service can't be had here): reporting settings kept locally.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static boolean smartReporting;
    static String installChannel;

    /**
     * Only stored here; nothing reads it to change reporting.
     */
    public static void setEnableSmartReporting(boolean enable) { smartReporting = enable; }

    public static void setInstallChannel(Context context, String channel) { installChannel = channel; }
}
