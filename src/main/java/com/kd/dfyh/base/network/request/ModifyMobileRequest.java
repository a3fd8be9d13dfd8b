/*
 * A getter/setter bean whose field names are the body keys, with the id under lowercase userid as
 * in LogoutRequest. userid is a primitive, so an unset id goes out as 0 rather than being omitted.
 */
package com.kd.dfyh.base.network.request;

/**
 * Moves the account of userid to a new phone number, checked by the SMS code sent to it.
 */
public class ModifyMobileRequest {
    private String mobile;
    private String code;
    private int userid;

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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
