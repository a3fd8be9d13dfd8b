package com.kd.dfyh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garlaren.taxiu.platform.global.GlobalApplication;
import com.google.gson.Gson;
import com.kd.dfyh.base.common.Constants;
import com.kd.dfyh.base.network.RetrofitHelper;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AppModuleBeanList;
import com.kd.dfyh.user.LocationInfo;
import com.kd.dfyh.user.UserInfo;
import com.kd.dfyh.user.UserSprice;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up networking, the picture preview loader and crash reporting, and keeps the logged-in
 * user, the session token, the locations, the accepted agreement versions and the app modules,
 * saved as JSON in the app's preferences so they survive a restart.
 */
public class DfyhApplication extends GlobalApplication {
    private static final String KEY_USER_INFO = "KEY_USER_INFO";
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_LOCATION_INFO = "KEY_LOCATION_INFO";
    private static final String KEY_AUTOMATIC_LOCATION_INFO = "KEY_AUTOMATIC_LOCATION_INFO";
    private static final String KEY_USER_SPRICE = "KEY_USER_SPRICE";
    private static final String KEY_APP_MODULE_BEANS = "KEY_APP_MODULE_BEANS";

    private static DfyhApplication instance;
    public static Context mContext;

    private final Gson gson = new Gson();
    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferencesManager prefs;
    private UserInfo userInfo;
    private String accessToken;
    private LocationInfo locationInfo;
    private LocationInfo automaticLocationInfo;
    private UserSprice userSprice;
    private AppModuleBeanList appModuleBeans;

    public static DfyhApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        prefs = new SharedPreferencesManager(this);
        userInfo = read(KEY_USER_INFO, UserInfo.class);
        accessToken = prefs.getString(KEY_ACCESS_TOKEN);
        locationInfo = read(KEY_LOCATION_INFO, LocationInfo.class);
        automaticLocationInfo = read(KEY_AUTOMATIC_LOCATION_INFO, LocationInfo.class);
        userSprice = read(KEY_USER_SPRICE, UserSprice.class);
        appModuleBeans = read(KEY_APP_MODULE_BEANS, AppModuleBeanList.class);

        RetrofitHelper.getInstance().init(this);
        // the server address chosen in UpdateUrlActivity outlives a restart
        String serverUrl = prefs.getString("KEY_APP_SERVER_URL");
        if (!TextUtils.isEmpty(serverUrl)) {
            try {
                RetrofitHelper.getInstance().setBaseUrl(serverUrl);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        Bugly.init(this, Constants.BUGLY_APP_ID, false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        prefs.saveString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        write(KEY_USER_INFO, userInfo);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void saveAccessToken(String accessToken) {
        this.accessToken = accessToken;
        prefs.saveString(KEY_ACCESS_TOKEN, accessToken);
    }

    /**
     * The last location fix.
     */
    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void saveLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        write(KEY_LOCATION_INFO, locationInfo);
    }

    /**
     * The city the home page works with: the fix, or the city the user picked.
     */
    public LocationInfo getAutomaticLocationInfo() {
        return automaticLocationInfo;
    }

    public void saveAutomaticLocationInfo(LocationInfo automaticLocationInfo) {
        this.automaticLocationInfo = automaticLocationInfo;
        write(KEY_AUTOMATIC_LOCATION_INFO, automaticLocationInfo);
    }

    /**
     * The agreement versions the user accepted; null when never accepted.
     */
    public UserSprice getUserSprice() {
        return userSprice;
    }

    public void saveUserSprice(UserSprice userSprice) {
        this.userSprice = userSprice;
        write(KEY_USER_SPRICE, userSprice);
    }

    public void clearUserSprice() {
        saveUserSprice(null);
    }

    public AppModuleBeanList getAppModuleBeans() {
        return appModuleBeans;
    }

    public void saveAppModuleBeans(AppModuleBeanList appModuleBeans) {
        this.appModuleBeans = appModuleBeans;
        write(KEY_APP_MODULE_BEANS, appModuleBeans);
    }

    /**
     * Forgets the logged-in user and the session token.
     */
    public void logout() {
        saveUserInfo(null);
        saveAccessToken(null);
    }

    /**
     * Closes every open screen, which ends the app.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
