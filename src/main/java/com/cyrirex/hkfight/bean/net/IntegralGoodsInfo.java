/*
 * Detail of one integral product together with its child merchant. Price and integral are exposed
 * as formatted text through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class IntegralGoodsInfo {

    public int integral_product_id;
    public String product_name;
    public double price;
    public int choose_product_id;
    public int category;
    public double integral;
    public int sales;
    public String pics;
    public String createtime;
    public int status;
    public String content;
    public String logo;
    public ChildMerchant childMerchant;

    /**
     * Returns a boolean rather than the raw code: true only when category equals 2.
     */
    public boolean getCategory() {
        return category == 2;
    }

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }

    public String getIntegral() {
        return  ArithmeticUtil.convert(integral);
    }

}
