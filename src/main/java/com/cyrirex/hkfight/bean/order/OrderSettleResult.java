/*
 * Carries a settlement response: membership, amounts, per-merchant goods lists, default address
 * and coupon. Money fields stay as doubles, and each money getter turns one of them into a display
 * string by passing it through ArithmeticUtil.convert; getPayMoney does this for payable.
 */
package com.cyrirex.hkfight.bean.order;

import android.text.TextUtils;

import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class OrderSettleResult {
    //会员标识，1 为会员
    public int member;
    public int member_num;
    //会员等级
    public int level;
    //返回总的应付款
    public double payable;
    //返回订单商品详细清单
    public List<OrderSettleMerchant> cartViewList;
    //返回最新的默认收货地址 没有地址则不返回
    public NetCityBean address;
    public int deduction;
    public double spare;
    //运费，金额
    public double freight_money;
    //关税，金额
    public double tax_money;
    //商品价格
    public double product_money;
    //积分
    public double integral;
    //积分抵扣
    public double integral_money;
    //优惠卷
    public CouponsBean myCoupons;

    /**
     * An address object whose phone is null or empty counts as missing, the same as a null
     * address.
     */
    public boolean isEmptyAddress() {
        return address == null || TextUtils.isEmpty(address.phone);
    }

    /**
     * Only the value 1 means member; 0 or any other value reads as non-member.
     */
    public boolean isMember() {
        return member == 1;
    }

    /**
     * Prefixes the numeric level with v, so level 3 shows as v3.
     */
    public String getLevel() {
        return "v" + level;
    }

    public String getSpare() {
        return ArithmeticUtil.convert(spare);
    }

    public String getFreight_money() {
        return ArithmeticUtil.convert(freight_money);
    }

    public String getTax_money() {
        return ArithmeticUtil.convert(tax_money);
    }

    public String getProduct_money() {
        return ArithmeticUtil.convert(product_money);
    }

    public String getIntegral_money() {
        return ArithmeticUtil.convert(integral_money);
    }

    public String getPayMoney() {
        return ArithmeticUtil.convert(payable);
    }

}
