/*
 * type is fixed by the constructor and has neither getter nor setter; mobile is set afterwards.
 * Both go out under their field names.
 */
package com.kd.dfyh.base.network.request;

/**
 * Asks for an SMS code; type says what it is for: login, register, update, updateMobile, bind
 * or cancellation.
 */
public class SmsCodeRequest {
    private String mobile;
    private String type;

    public SmsCodeRequest(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
