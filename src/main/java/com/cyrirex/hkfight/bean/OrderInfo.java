/*
 * Full order detail: recipient and address, delivery and payment codes, status, timestamps, every
 * money component and the goods list. getSendWay and getPayWay turn the codes into display text.
 * Getters that share names with the money fields turn those doubles into strings through
 * ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class OrderInfo {
    public int order_id;
    public int user_id;
    public String nowtime;
    public int child_order_type;            // 0 普通订单  1 超级单
    public String child_order_no;
    public String tel;
    public int delivery_type;                // 1 直邮   0 自提
    public String address;
    public double tax_money;
    public double sale_money;
    public double pay_fee;
    public int child_order_id;
    public String logistics;
    public String logistics_no;
    public String bz;
    public double product_money;
    public double integral_money;
    public double no_vip_money;
    public String pick_code;
    public String paytime;
    public String confirmtime;
    public String deliverytime;
    public String canceltime;
    public String id_card;
    public int spare;
    public String endtime;
    public String createtime;
    public double total_fee;
    public String merchant_name;
    public double vip_money;
    public double integral;
    public String prov;
    public int status;
    public String recipient;
    public String city;
    public String dist;
    public int merchant_id;
    public double freight_money;
    public double merchant_settle_money;
    public String coding;
    /**
     * Payment method code read by getPayWay; only 1 through 5 have labels.
     */
    public int payway;



    public List<OrderGoodsBean> orderDetailList;

    /**
     * Label for delivery_type: 0 gives self-pickup, 1 gives direct mail, and anything else gives
     * an empty string.
     */
    public String getSendWay() {
        String s = "";
        if (delivery_type == 0) {
            s = "自提";
        }
        if (delivery_type == 1) {
            s = "直邮";
        }
        return s;
    }

    /**
     * True only for delivery_type 0, so an unknown code counts as not pickup.
     */
    public boolean isMention() {
        return delivery_type == 0;
    }

    /**
     * Each case breaks after setting its label: 1 and 2 are Alipay labels, 3 and 4 are WeChat
     * labels, and 5 is balance payment. A code outside 1 to 5 matches no case and returns the
     * empty starting string; for example, payway 0 gives "".
     */
    public String getPayWay() {
        String payWay = "";
        switch (payway) {
            case 1:
                payWay = "支付宝支付";
                break;
            case 2:
                payWay = "支付宝支付（港版）";

                break;
            case 3:
                payWay = "微信支付";
                break;
            case 4:
                payWay = "微信小程序支付";

                break;
            case 5:
                payWay = "余额支付";

                break;
        }
        return payWay;
    }


    /**
     * Each money getter returns its double field as a string through ArithmeticUtil.convert. The
     * field stays public, so code may read either form.
     */
    public String getFreight_money() {
        return ArithmeticUtil.convert(freight_money);
    }


    public String getTax_money() {
        return ArithmeticUtil.convert(tax_money);
    }

    public String getSale_money() {
        return ArithmeticUtil.convert(sale_money);
    }

    public String getPay_fee() {
        return ArithmeticUtil.convert(pay_fee);
    }

    public String getProduct_money() {
        return ArithmeticUtil.convert(product_money);
    }

    public String getIntegral_money() {
        return ArithmeticUtil.convert(integral_money);
    }

}
