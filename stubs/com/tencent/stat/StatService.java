// Stand-in for the Tencent MTA statistics SDK (real service can't be had here): starts nothing; no data leaves the device.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    static String appKey;

    /**
     * Always true and never throws here, unlike the real start call.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        StatService.appKey = appKey;
        return true;
    }
}
