/*
 * Holds one integral record whose type code is turned into a display label and whose amount is
 * formatted through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class IntegralDetailItem {

    public String createtime;
    public double integral;
    public int categoty;
    public String desc;
    public int status;
    public int integral_type;

    /**
     * Maps codes 1 to 7 to fixed labels. Any other code, including 0 when the key is absent, falls
     * to the empty default.
     */
    public String getIntegral_type() {
        switch (integral_type){
            case 1:
                return "购物";
            case 2:
                return "签到";
            case 3:
                return "分享";
            case 4:
                return "评价";
            case 5:
                return "充值";
            case 6:
                return "兑换会员";
            case 7:
                return "兑换商品";
            default:
                return "";
        }
    }

    public String getIntegral() {
        return  ArithmeticUtil.convert(integral);
    }
    
}
