/*
 * All fields are ints, so none can be absent: unset ones hold 0, and pageSize starts at 10.
 */
package com.kd.dfyh.base.network.request;

/**
 * Page request of an author's list: type 0 = the authors followed, 1 = the fans.
 * Sent as form fields, not as a JSON body.
 */
public class BokeUserListRequest {
    public int pageNo;
    public int pageSize = 10;
    public int type;
    public int authorId;
    public int userId;
}
