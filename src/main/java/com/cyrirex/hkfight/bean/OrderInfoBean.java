/*
 * Child order grouped under one merchant, with delivery type and goods list.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class OrderInfoBean {
    public int child_order_id;
    public String merchant_id;
    public String merchant_name;
    public int delivery_type;
    public List<OrderGoodsBean> orderDetailList;

    /**
     * Same delivery labels as OrderBean: 0 is self-pickup, 1 is direct mail, and others are empty;
     * isMention is true only for 0.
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

    public boolean isMention() {
        return delivery_type == 0;
    }
}
