/*
 * Persists login and user state in SharedPreferences through static getters and setters that all
 * use DfyhApplication.mContext, so that context must be set before any call. Strings and booleans
 * are stored directly under keys from Constant, while UserInfo and the search history list are
 * turned into JSON with Gson and parsed back on read. The two user id setters also register the id
 * as a JPush alias before saving it. Getters fall back to defaults when a key is absent: "0" for
 * the user id, empty strings for nickname and token, false for every boolean flag.
 */
package com.cyrirex.hkfight.global;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.util.LogUtil;
import com.cyrirex.hkfight.util.SharedPreferencesUtil;
import com.kd.dfyh.DfyhApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GlobalParam {

    /**
     * The alias is set before the preference is written; both id setters use sequence number 1 for
     * the JPush call.
     */
    public static void setUserId(String userId) {
        JPushInterface.setAlias(DfyhApplication.mContext, 1, userId);
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, Constant.user_id, userId);
    }

    /**
     * Stores under Constant.dfyh_user_id, a key separate from the plain user id, while setting the
     * JPush alias the same way as setUserId.
     */
    public static void setDFYHUserId(String dfyhUserId) {
        JPushInterface.setAlias(DfyhApplication.mContext, 1, dfyhUserId + "");
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, Constant.dfyh_user_id, dfyhUserId);
    }

    /**
     * Logs success when the callback code is 0 and logs the code when it is 6002; any other code
     * produces no log.
     */
    private static void setAlias(String userId) {
        JPushInterface.setAliasAndTags(DfyhApplication.mContext, userId, null, (responseCode, alias, tags) -> {
            if (responseCode == 0) {
                //提示 设置成功
                LogUtil.e("设置成功");
            } else if (responseCode == 6002) {
                LogUtil.e("设置失败" + responseCode);
            }
        });
    }

    public static String getUserId() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, Constant.user_id, "0");
    }

    public static void setNickName(String name) {
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, Constant.user_nickname, name);
    }

    public static String getNickName() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, Constant.user_nickname, "");
    }

    public static void setUserToken(String token) {
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, Constant.user_token, token);
    }

    public static String getUserToken() {
        return SharedPreferencesUtil.getStringData(DfyhApplication.mContext, Constant.user_token, "");
    }

    public static void setUserBean(UserInfo user) {
        Gson gson = new Gson();
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext, Constant.user_bean_string, gson.toJson(user));
    }

    /**
     * Returns null when nothing was saved, so callers must handle a missing user; otherwise Gson
     * builds a new UserInfo from the stored JSON.
     */
    public static UserInfo getUserBean() {
        String user = SharedPreferencesUtil.getStringData(DfyhApplication.mContext, Constant.user_bean_string, "");
        if (TextUtils.isEmpty(user)) {
            return null;
        } else {
            return new Gson().fromJson(user, UserInfo.class);
        }
    }

    public static void setUserLogin(boolean isLogin) {
        SharedPreferencesUtil.saveBooleanData(DfyhApplication.mContext, Constant.user_login, isLogin);
    }

    public static boolean getUserLogin() {
        return SharedPreferencesUtil.getBooleanData(DfyhApplication.mContext, Constant.user_login, false);
    }

    public static void setFirstUse(boolean isFirst) {
        SharedPreferencesUtil.saveBooleanData(DfyhApplication.mContext, Constant.user_first_use, isFirst);
    }

    public static boolean getFirstUse() {
        return SharedPreferencesUtil.getBooleanData(DfyhApplication.mContext, Constant.user_first_use, false);
    }

    public static void setLoginFinish(boolean isFirst) {
        SharedPreferencesUtil.saveBooleanData(DfyhApplication.mContext, Constant.user_login_finish, isFirst);
    }

    public static boolean getLoginFinish() {
        return SharedPreferencesUtil.getBooleanData(DfyhApplication.mContext, Constant.user_login_finish, false);
    }

    public static void setAgreePrivacy(boolean isFirst) {
        SharedPreferencesUtil.saveBooleanData(DfyhApplication.mContext, Constant.user_agree_privacy, isFirst);
    }

    public static boolean getAgreePrivacy() {
        return SharedPreferencesUtil.getBooleanData(DfyhApplication.mContext, Constant.user_agree_privacy, false);
    }

    /**
     * The whole list is rewritten as one JSON array each time, so callers pass the full history,
     * not just new entries.
     */
    public static void setSearchHistory(ArrayList<String> searchList) {
        Gson gson = new Gson();
        SharedPreferencesUtil.saveStringData(DfyhApplication.mContext,
                Constant.search_history, gson.toJson(searchList));
    }

    public static ArrayList<String> getSearchHistory() {
        String cacheData = SharedPreferencesUtil.getStringData(DfyhApplication.mContext,
                Constant.search_history, "");
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for the empty default string, which the check below turns into a fresh
        // empty list.
        ArrayList<String> result = gson.fromJson(cacheData, type);
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }
}
