/*
 * Pay result holding a status code and a request ID.
 */
package com.kd.dfyh.bean;

public class WeChatPayResult {
    public int status;
    public String requestID;
}
