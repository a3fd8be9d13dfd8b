package com.cyrirex.hkfight.global;

public class OrderStatus {
    /**
     * Delivery types: 0 is self-pickup and 1 is logistics, matching SubmitOrder.delivery_type.
     */
    public static final int MENTION = 0;
    public static final int LOGISTICS = 1;
    //下面为 order_detail
    public static final int ALL = 0;
    public static final int CANCEL = 1;

    // 订单中心列表 switch_flag 状态
    public static final int UNPAY = 2; // 待付款
    public static final int STOCKING = 3; // 已付款（待备货）

    public static final int UNSEND = 4; // 待发货
    public static final int UNRECEIVE = 5; // 已发货（待收货）
    public static final int EVALUATION = 6; // 已评价（待评价）
    public static final int FINISH = 7; // 已完成
    public static final int REFUNDING = 1; // 退款中
    public static final int REFUND_PASS = 2; // 已通过
    public static final int REFUNDED = 3; // 已退款
    public static final int REFUND_FAIL = 4; // 未通过
    public static final int RETURNING = 8; // 退货中
    public static final int RETURNED = 9; // 已退货

    //删除 订单（前、后置字段为 取消 的状态）
    public static final int DELETE = 3;
}
