/*
 * Summary row for one integral exchange order; getIntegral renders the double integral as text
 * through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class IntegralExchangeItem {

    public String createtime;
    public double integral;
    public int integral_order_id;
    public String integral_product_name;
    public String logo;

    public String getIntegral() {
        return  ArithmeticUtil.convert(integral);
    }

}
