/*
 * Merchant record with contact, location, status and agreement fields. It derives two values: a
 * district label from area and a self-operated flag from category.
 */
package com.cyrirex.hkfight.bean;

public class MerchanBean {

    public int merchant_id;
    public String merchant_name;
    public String logo;
    public String desc;
    public int area;
    public String truename;
    public String telephone;
    public String address;
    public String tag_pic;
    public String merchant_no;
    public int status;
    public String pic;
    public String pics;
    public String wechat;
    public String whatsapp;
    public int brand_id;
    public String sx;
    //1 直邮商家 ，0 自提商家
    public int category;
    public boolean coupons;
    public int tag;
    public String business_hours;

    public int tip;

    public String merchant_telephone;
    public String pods;
    public int pods_type;

    public String stoptime;
    public String merchant_truename;

    //商家入驻协议
    public String url;
    public String createtime;

    /**
     * Maps area 0, 1 and 2 to fixed district labels, with 0 as the catch-all. Any other value
     * returns an empty string, so the result is never null.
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

    //是否是自营商家
    public boolean isSelfOperated() {
        // Uses the same category code as the field note above: only 1 counts as self-operated, and
        // 0 or any other value does not.
        return category == 1;
    }
}
