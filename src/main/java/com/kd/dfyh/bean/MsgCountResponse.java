/*
 * Read-only unread count; it reads 0 when the answer omits result.
 */
package com.kd.dfyh.bean;

/**
 * result = number of unread messages.
 */
public class MsgCountResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
