/*
 * A getter/setter bean whose two fields become the body keys openId and unionId; default Gson
 * leaves out either one when it is null.
 */
package com.kd.dfyh.base.network.request;

/**
 * Login with the ids WeChat returned for the user.
 */
public class LoginByWeixinRequest {
    private String openId;
    private String unionId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
