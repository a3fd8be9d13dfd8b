/*
 * Gson leaves list null when the answer omits it, and count 0.
 */
package com.kd.dfyh.base.network.response;

import com.kd.dfyh.bean.BokeUserInfo;

import java.util.List;

/**
 * One page of followed authors or fans, with the total count.
 */
public class BokeUserListResponse {
    public List<BokeUserInfo> list;
    public int count;
}
