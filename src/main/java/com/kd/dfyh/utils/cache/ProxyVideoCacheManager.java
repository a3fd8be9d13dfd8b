/*
 * Lazily creates one HttpProxyCacheServer for the process and hands the same one to every caller;
 * getProxy is synchronized so two threads cannot create two.
 */
package com.kd.dfyh.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The one video cache of the app.
 */
public class ProxyVideoCacheManager {
    private static HttpProxyCacheServer sharedProxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            // The application context, so the long-lived server holds no Activity.
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }
}
