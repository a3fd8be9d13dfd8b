/*
 * A getter/setter bean whose four fields go out under their own names, and any left null is
 * dropped. openId and unionId are the same pair LoginByWeixinRequest carries.
 */
package com.kd.dfyh.base.network.request;

/**
 * Binds a phone number (checked by SMS code) to a WeChat account.
 */
public class BindMobileRequest {
    private String mobile;
    private String code;
    private String openId;
    private String unionId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
