/*
 * Holds payment parameters as public strings; packageLoc starts as the fixed value "Sign=WXPay".
 */
package com.cyrirex.hkfight.bean;

public class WeChatPayInfo {
    public String appid;
    public String return_code;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String packageLoc="Sign=WXPay";

    public String requestId;



}
