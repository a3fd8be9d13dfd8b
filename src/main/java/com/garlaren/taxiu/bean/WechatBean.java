/*
 * Holds WeChat payment parameters as strings: app and merchant ids, prepay id, nonce, timestamp,
 * package and signature.
 */
package com.garlaren.taxiu.bean;

public class WechatBean {

    public String TIMESTAMP;
    public String NONCE_STR;
    public String APPID;
    public String MCHID;
    public String PRE_PAYID;
    public String SIGN;
    public String PACKAGE;
}
