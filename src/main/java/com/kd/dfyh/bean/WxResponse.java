/*
 * Read-only holder of the WeChat token answer; a non-zero errcode comes with errmsg, and on
 * success openid and unionid identify the WeChat user.
 */
package com.kd.dfyh.bean;

/**
 * Answer of WeChat's oauth2/access_token; errcode 0 (absent) means success.
 */
public class WxResponse {
    private int errcode;
    private String errmsg;
    private String openid;
    private String unionid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
