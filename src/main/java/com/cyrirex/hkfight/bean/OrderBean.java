/*
 * Order summary row holding ids, status, delivery type, fee, timestamps and its goods list. It
 * derives strings for the delivery mode and the fee.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class OrderBean {
    public int order_id;
    //1已取消，2待付款，3备货中，4待发货，5待收货/待提货，6待评价，7已完成，8退款中，9已退款
    public int status;
    public String createtime;
    /**
     * 0 means self-pickup and 1 means direct mail, as read by getSendWay and isMention.
     */
    public int delivery_type;
    public int child_order_id;
    public double pay_fee;
    public String paytime;
    public String child_order_no;
    public int product_num;
    public int refund_id;
    public int orderType;
    public List<OrderGoodsBean> orderDetailList;
    public String logistics_no;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String ossUrl;

    /**
     * Uses two separate ifs rather than an else chain. Since 0 and 1 exclude each other, the
     * result is one label, or an empty string for any other code.
     */
    public String getSendWay() {
        String s = "";
        if (delivery_type == 0) {
            s = "自提";
        }
        if (delivery_type == 1) {
            s = "直邮";
        }
        return s;
    }

    /**
     * True only for delivery_type 0; any unknown code counts as not pickup.
     */
    public boolean isMention() {
        return delivery_type == 0;
    }

    /**
     * Returns pay_fee as the string built by ArithmeticUtil.convert; the raw double stays in the
     * public field.
     */
    public String getPayFee() {
        return ArithmeticUtil.convert(pay_fee);
    }

}
