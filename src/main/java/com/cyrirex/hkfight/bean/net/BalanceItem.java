/*
 * Holds one balance record as public fields. getName turns balance_type into a display label, and
 * getBalance_money returns balance_money as text through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class BalanceItem {

    public int balance_id;

    public double balance_money;

    public int balance_type;

    public int category;

    public String createtime;
    
    public String desc;

    /**
     * Types 1 to 4 map to the labels for goods purchase, recharge, membership purchase and order
     * refund. Any other code, including the default 0, yields an empty string.
     */
    public String getName() {
        String name = "";
        switch (balance_type) {
            case 1:
                name="商品购买";
                break;
            case 2:
                name="充值";
                break;
            case 3:
                name="会员购买";
                break;
            case 4:
                name="订单退款";
                break;
        }
        return name;
    }

    public String getBalance_money() {
        return ArithmeticUtil.convert(balance_money);
    }
}
