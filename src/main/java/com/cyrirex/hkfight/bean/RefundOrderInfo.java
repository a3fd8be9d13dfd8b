/*
 * Child order as embedded in a refund record, with recipient, delivery, payment, money and goods
 * fields. Its getters turn codes into labels and money into strings. The derived getters read only
 * delivery_type, payway and the money doubles.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class RefundOrderInfo{
    public int order_id;
    public int user_id;
    public int spare;       // 是否是无缝贴单 0 不是 1 是
    public int child_order_type;        // 0 普通订单  1 超级单
    public String child_order_no;
    public String tel;
    public int delivery_type;                // 1 直邮   0 自提
    public String address;
    public double tax_money;
    public double sale_money;
    public double pay_fee;
    public int child_order_id;
    public int status;          // as OrderBean.status: 1已取消 2待付款 3备货中 4待发货 5待收货 6待评价 7已完成 8退款中 9已退款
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
    public String id_card;          //身份证
    public String createtime;
    public double total_fee;
    public String merchant_name;
    public double vip_money;
    public double integral;
    public String prov;             //省
    public String recipient;        //收件人姓名
    public String city;             //城市
    public String dist;             //地区
    public int merchant_id;
    public double freight_money;         //运费
    public double merchant_settle_money;
    public String coding;         //身份证编号
    /**
     * Payment method code; getPayWay labels 1 through 5 and returns an empty string for anything
     * else.
     */
    public int payway;

    public List<OrderGoodsBean> orderDetailList;

    /**
     * Two independent ifs: delivery_type 0 gives the self-pickup label, 1 gives the direct-mail
     * label, and any other code keeps the empty string.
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
     * Pickup check on the same code: true only for 0, so an unknown delivery_type counts as not
     * pickup.
     */
    public boolean isMention() {
        return delivery_type == 0;
    }

    /**
     * Each case breaks after its assignment, so one label is chosen: 1 Alipay, 2 Alipay Hong Kong
     * edition, 3 WeChat, 4 WeChat mini program, 5 balance. There is no default branch, so payway
     * 6, for example, returns "".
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
     * Every money getter from here down passes its double through ArithmeticUtil.convert and
     * returns the string. The public double remains available for arithmetic.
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
