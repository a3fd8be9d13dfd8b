/*
 * One goods line inside an order, with quantity, spec, price, weight and the child merchant it
 * comes from.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class OrderGoodsBean {
    public int order_detail_id;
    public int child_order_id;
    public int product_id;
    public String name;
    public String logo;
    public int num;
    public String norm;
    public double price;
    public int child_merchant_id;
    public double weight;
    public String product_url;
    public String createtime;
    public OrderMerchantBean childMerchant;

    /**
     * Returns price as a string through ArithmeticUtil.convert; the double field is left
     * unchanged.
     */
    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }

}
