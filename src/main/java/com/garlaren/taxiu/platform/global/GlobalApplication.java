/*
 * Keeps a static reference to the running application and reads the signed-in user's token from
 * DfyhApplication.
 */
package com.garlaren.taxiu.platform.global;

import android.app.Application;
import android.content.Context;

import com.kd.dfyh.DfyhApplication;

/**
 * Application of the video module; the app's DfyhApplication extends it, so mContext is the
 * running application.
 */
public class GlobalApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so mContext is null for anything that reads it earlier.
        mContext = this;
    }

    /**
     * The signed-in user's token (kept by DfyhApplication), or null when nobody is signed in.
     */
    public String getAuthorization() {
        DfyhApplication app = DfyhApplication.getInstance();
        // A missing instance and missing user info both yield null.
        return app == null || app.getUserInfo() == null ? null : app.getUserInfo().getToken();
    }
}
