/*
 * Payment data holding an Alipay string and a WeChatPayInfo object.
 */
package com.cyrirex.hkfight.bean;

public class PayInfo {
    public String alipay;
    public WeChatPayInfo wechat;
}
