/*
 * Holds one goods line of an order settlement: product text, attribute fields, price and quantity
 * data, ids, and an optional nested merchant. Public fields are filled directly, and only the
 * price gets a getter for display code.
 */
package com.cyrirex.hkfight.bean.order;

import com.cyrirex.hkfight.bean.OrderMerchantBean;
import com.cyrirex.hkfight.util.ArithmeticUtil;

public class OrderSettleGoods {
    public String logo;
    public String product_name;
    public String nature_one;
    public String nature_two;
    public String nature_three;
    public double price;
    public double no_vip_rebate;
    public String norm;
    public int num;
    public double weight;
    public int user_id;
    public int merchant_id;
    public int com_tax_id;
    public int is_since;
    public int brand_id;
    public int category;
    public int type_id;
    public int type_child_id;
    public int cart_id;
    public int choose_product_id;
    public String createtime;
    public int rate_id;
    public int total;
    public String unit_value;
    public OrderMerchantBean childMerchant;

    /**
     * Passes the raw double price through ArithmeticUtil.convert so callers get its text form.
     */
    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }
}
