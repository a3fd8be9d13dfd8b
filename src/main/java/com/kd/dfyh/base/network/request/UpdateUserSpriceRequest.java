/*
 * userId goes out in camel case; version is one joined string.
 */
package com.kd.dfyh.base.network.request;

/**
 * Records which agreement versions (user + privacy, joined) the user accepted.
 */
public class UpdateUserSpriceRequest {
    public int userId;
    public String version;
}
