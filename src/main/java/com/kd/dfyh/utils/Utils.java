/*
 * Static helpers with no state of their own: two for screen work and two that keep the mall
 * library's login in step with the app's user. hkLogin reads the app user from DfyhApplication,
 * signs the request and lets the mall library store the returned user. multiAccount only clears
 * the mall's login flag, so hkLogin must run afterwards to log the new account in.
 */
package com.kd.dfyh.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.user.UserInfo;

import java.util.TreeMap;

/**
 * Screen helpers and the link between the app account and the mall account.
 */
public class Utils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is missing, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The plain text of an HTML fragment.
     */
    public static String getHTMLStr(String html) {
        // FROM_HTML_MODE_LEGACY needs API 24; trim drops the line breaks that block tags leave at
        // either end.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Logs the stored app user into the mall in the background (the mall's outer login with the
     * app token), so the mall and its customer service know the user without asking again.
     */
    public static void hkLogin(Activity activity) {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        // No stored user means nobody is logged in, so nothing is sent.
        if (userInfo == null) {
            return;
        }
        // A TreeMap keeps the keys sorted, giving SignUtil.getMd5 a fixed key order; sign is added
        // after the digest, so it is not part of what is signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("authToken", userInfo.getToken());
        map.put("userId", userInfo.getUserid() + "");
        map.put("mobile", userInfo.getMobile());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<>().send(ApiManager.getService().getOuterLogin(map),
                new Response<BaseResult<com.cyrirex.hkfight.bean.net.UserInfo>>(activity, 6) {
                    @Override
                    public void onSuccess(BaseResult<com.cyrirex.hkfight.bean.net.UserInfo> result) {
                        // Stores the returned mall user through the library's savaData, then sets
                        // the login-finish flag to false.
                        result.data.savaData();
                        GlobalParam.setLoginFinish(false);
                    }
                });
    }

    /**
     * When another account than the mall's last one logs in, the mall login is dropped until
     * hkLogin has logged the new account in.
     */
    public static void multiAccount(Activity activity, String mobile) {
        com.cyrirex.hkfight.bean.net.UserInfo mallUser = GlobalParam.getUserBean();
        // The flag is cleared only when both phones are known and differ; a null mall user, a null
        // phone or the same phone leaves it as it is.
        if (mallUser != null && mobile != null && !mobile.equals(mallUser.phone)) {
            GlobalParam.setUserLogin(false);
        }
    }
}
