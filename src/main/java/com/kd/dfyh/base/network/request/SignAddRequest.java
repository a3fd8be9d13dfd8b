/*
 * One int field, body key userId in camel case, unlike LogoutRequest's userid.
 */
package com.kd.dfyh.base.network.request;

public class SignAddRequest {
    public int userId;
}
