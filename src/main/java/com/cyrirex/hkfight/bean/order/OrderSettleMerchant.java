/*
 * Groups one merchant's id and name with that merchant's settlement goods list.
 */
package com.cyrirex.hkfight.bean.order;

import java.util.List;

public class OrderSettleMerchant {
    public int merchant_id;
    public String merchant_name;
    public List<OrderSettleGoods> totalList;
}
