/*
 * Refund request with its status, reason, review note and times, plus the child order it refers
 * to.
 */
package com.cyrirex.hkfight.bean;

public class RefundInfo {

    public String createtime;
    public int status;  //1 审核中 2 审核通过 3 已退款 4 不通过
    public String child_order_id;
    public int refund_id;
    public int user_id;
    public String reason;
    public String content;
    public String check_info;
    public String audit_time;
    public RefundOrderInfo childOrder;
}
