/*
 * Read-only holder of the phone-number check's single result code.
 */
package com.kd.dfyh.bean;

/**
 * result 1 = the phone number is registered.
 */
public class CheckMobileResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
