/*
 * Gathers fixed strings: the keys under which user data and flags sit in SharedPreferences, and
 * two fixed values for the quota page and mini-program sharing.
 */
package com.cyrirex.hkfight.global;

/**
 * SharedPreferences keys and fixed addresses.
 */
public class Constant {
    /**
     * Each key's text equals its field name. Renaming a field keeps stored data reachable, but
     * changing the text leaves data under the old key unread.
     */
    public static final String user_id = "user_id";
    public static final String dfyh_user_id = "dfyh_user_id";
    public static final String user_nickname = "user_nickname";
    public static final String user_token = "user_token";
    public static final String user_bean_string = "user_bean_string";
    public static final String user_login = "user_login";
    public static final String user_first_use = "user_first_use";
    public static final String user_login_finish = "user_login_finish";
    public static final String user_agree_privacy = "user_agree_privacy";
    public static final String search_history = "search_history";

    //年度额度查询页
    public static final String H5_QUOTA = "https://app.example/quota";
    //微信小程序原始id (分享小程序)
    public static final String SMALL_APPLICATION_ID = "YOUR_MINI_PROGRAM_ID";
}
