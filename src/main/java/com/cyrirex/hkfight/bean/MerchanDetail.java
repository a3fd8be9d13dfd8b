/*
 * Merchant detail data: basic shop info, collections and coupons flags, the goods list and the
 * coupon list.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.bean.net.CouponsBean;

import java.util.List;

public class MerchanDetail {
    public int merchant_id;
    public String merchant_name;
    public String logo;
    public String desc;
    public int area;
    public String address;
    public String pic;
    public boolean collections;
    public boolean coupons;
    public List<HomeGoods> chooseProductViewList;
    public List<CouponsBean> couponsList;

    /**
     * Same area-to-label mapping as MerchanBean.getTagName: 0, 1 and 2 give fixed labels, and any
     * other value gives an empty string.
     */
    public String getTagName() {
        switch (area) {
            case 0:
                return "其他";
            case 1:
                return "上水";
            case 2:
                return "屯门";
            default:
                return "";
        }
    }
    public String business_hours;
}
