/*
 * Child order summary with its number, goods count and fee; the fee is handed out as a string
 * through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class OrderDealWithItem {
    public String child_order_id;
    public String child_order_no;
    public int product_num;
    public double pay_fee;

    public String getPay_fee() {
        return ArithmeticUtil.convert(pay_fee);
    }
}
