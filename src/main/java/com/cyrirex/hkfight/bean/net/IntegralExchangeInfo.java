/*
 * Holds one integral exchange order: contact and address, merchant and product ids, delivery and
 * post details, and the integral spent. Only integral has a formatting getter, which passes the
 * double through ArithmeticUtil.convert; product_integral is left as a raw double.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class IntegralExchangeInfo {

    public String address;
    public String concat;
    public int status;
    public int merchant_id;
    public double product_integral;

    public int integral_order_id;
    public String logo;
    public String delivery_time;
    public double integral;
    public int user_id;
    public int child_merchant_id;
    public String concat_phone;
    public int post_type;
    public String integral_product_name;
    public String post_no;
    public String createtime;
    public int integral_product_id;

    public String getIntegral() {
        return  ArithmeticUtil.convert(integral);
    }

}
