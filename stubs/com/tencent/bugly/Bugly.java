// Stand-in for the Tencent Bugly SDK (real service can't be had here): holds the application context set by init.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    /**
     * Only the context is kept; nothing is reported, unlike Bugly, which starts crash reporting
     * here.
     */
    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
