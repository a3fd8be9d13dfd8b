/*
 * One int field sent under the key userid; 0 when never set.
 */
package com.kd.dfyh.base.network.request;

public class LogoutRequest {
    public int userid;
}
