/*
 * List entry for one integral product. It carries the detail fields except category and the child
 * merchant, and its price and integral getters return text via ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class IntegralGoodsItem {

    public int integral_product_id;
    public String pics;
    public int sales;
    public String product_name;
    public int status;
    public double price;
    public String content;
    public String createtime;
    public int choose_product_id;
    public double integral;
    public String logo;

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }

    public String getIntegral() {
        return  ArithmeticUtil.convert(integral);
    }

}
