package com.cyrirex.hkfight.bean;

/**
 * Refund request whose status codes are in the inline comment.
 */
public class RefundInfo {

    public String createtime;
    public int status;  //0 审核 1 取消 2 已退 3不通过
    public String child_order_id;
    public int refund_id;
    public int user_id;
    public String reason;
    public String content;
    public String check_info;
    public String audit_time;
    public RefundOrderInfo childOrder;
}
