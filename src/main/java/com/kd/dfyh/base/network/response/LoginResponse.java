/*
 * All fields have getters only and keep Java defaults when the answer lacks them: userId 0,
 * strings null, needBandMobile false. An answer without needBandMobile therefore reads as needing
 * no binding.
 */
package com.kd.dfyh.base.network.response;

/**
 * Result of any login: the session token and the basic profile, or needBandMobile when a
 * WeChat account still has to be bound to a phone number.
 */
public class LoginResponse {
    private int userId;
    private String avatar;
    private String token;
    private String nickName;
    private boolean needBandMobile;

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isNeedBandMobile() {
        return needBandMobile;
    }
}
