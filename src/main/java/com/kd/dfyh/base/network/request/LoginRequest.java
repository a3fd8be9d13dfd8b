/*
 * A getter/setter bean sent under its field names. Because null fields are omitted, only the
 * credential that was set, password or code, appears in the body next to mobile.
 */
package com.kd.dfyh.base.network.request;

/**
 * Phone login with a password or an SMS code (only one is set); also the body of the account
 * cancellation.
 */
public class LoginRequest {
    private String mobile;
    private String password;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
