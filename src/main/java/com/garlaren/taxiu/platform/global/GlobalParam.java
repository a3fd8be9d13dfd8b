/*
 * Reads and writes the signed-in user's id, name, tag and avatar in shared preferences through
 * DfyhApplication.mContext. The id is read under Constant.dfyh_user_id and the other values under
 * this class's own keys; each one falls back to a default when unset. getUserIdOrJump guards
 * actions that need a user: it sends the user to the login screen and hands back "0" instead.
 */
package com.garlaren.taxiu.platform.global;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.util.SharedPreferencesUtil;
import com.kd.dfyh.DfyhApplication;

/**
 * The signed-in user as the video module sees it. The id is the DFYH user id that login saves
 * through com.cyrirex.hkfight.global.GlobalParam.setDFYHUserId; name, tag and logo are saved by
 * the login and profile screens.
 */
public class GlobalParam {
    /**
     * Preference keys for the profile values; renaming a key loses the value already saved under
     * it.
     */
    private static final String USER_NAME = "taxiu_user_name";
    private static final String USER_TAG = "taxiu_user_tag";
    private static final String USER_LOGO = "taxiu_user_logo";

    /**
     * "0" when nobody has signed in.
     */
    public static String getUserId() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, Constant.dfyh_user_id, "0");
    }

    /**
     * Like getUserId, but opens the login screen when nobody has signed in.
     */
    public static String getUserIdOrJump() {
        String userId = getUserId();
        // An empty saved id also counts as signed out.
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            Context context = DfyhApplication.mContext;
            Intent intent = new Intent();
            // The login screen is named by a string, so renaming that class is not caught at
            // compile time.
            intent.setClassName(context, "com.kd.dfyh.LoginActivity");
            // NEW_TASK is needed when starting an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returns at once, so callers must treat "0" as no user and stop.
            return "0";
        }
        return userId;
    }

    public static void saveUserName(String name) {
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, USER_NAME, name);
    }

    public static String getUserName() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, USER_NAME, "");
    }

    public static void saveUserTag(String tag) {
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, USER_TAG, tag);
    }

    public static String getUserTag() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, USER_TAG, "");
    }

    public static void saveUserLogo(String logo) {
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, USER_LOGO, logo);
    }

    public static String getUserLogo() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, USER_LOGO, "");
    }
}
