/*
 * Gson uses the field names as body keys; id is always sent, 0 if never set, while a null
 * watchUserId is dropped.
 */
package com.kd.dfyh.base.network.request;

/**
 * Body of the advert browse count: which advert and who watched it.
 */
public class AdvertiseRequest {
    private int id;
    private Integer watchUserId;

    public void setId(int id) {
        this.id = id;
    }

    public void setWatchUserId(Integer watchUserId) {
        this.watchUserId = watchUserId;
    }
}
