/*
 * The setters have short names but fill the userThird fields, whose names are the body keys;
 * userThirdType has no setter, so it stays 3.
 */
package com.kd.dfyh.base.network.request;

/**
 * Asks whether a WeChat account (third-party type 3 = WeChat openid) is already tied to a user.
 */
public class CheckWXIsBindRequest {
    private String userThirdOpenId;
    private String userThirdUnionId;
    private byte userThirdType = 3;

    public void setOpenId(String openId) {
        this.userThirdOpenId = openId;
    }

    public void setUnionId(String unionId) {
        this.userThirdUnionId = unionId;
    }
}
