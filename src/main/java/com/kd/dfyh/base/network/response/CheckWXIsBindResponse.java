/*
 * Read-only; an answer lacking userid also yields 0, the same as unbound.
 */
package com.kd.dfyh.base.network.response;

/**
 * Answer of the WeChat bind check: the user id bound to the WeChat account, 0 when none.
 */
public class CheckWXIsBindResponse {
    private int userid;

    public int getUserid() {
        return userid;
    }
}
