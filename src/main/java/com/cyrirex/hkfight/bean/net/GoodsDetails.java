/*
 * Holds a product's detail record: prices, freight and tax estimates, descriptive text, merchant
 * data, a coupon, reviews, related goods and a list of GoodsDetailsNew variants. Prices, freight
 * and tax are stored as doubles, and their getters return them as text through
 * ArithmeticUtil.convert. Integer flag fields become booleans in isCanTax, isShip and isSince, and
 * each of these compares against a different constant.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class GoodsDetails {


    public int product_id;
    public String product_name;
    public String logo;
    public String content;
    public String norm;
    public double no_vip_price;
    public double no_vip_rebate;
    public String nature_one;
    public String nature_two;
    public String nature_three;
    public double vip_price;
    public double expect_freight;
    public double expect_tax;
    public int sales;
    public int evaluation_num;
    public int type_child_id;
    public int can_post;

    public int can_tax;
    public String pics;
    public int choose_product_id;

    public List<GoodsDetailsNew> chooseProductList;

    public int is_since;

    public CouponsBean coupons;

    public List<CommentItem> evaluationList;
    public List<HomeGoods> chooseProductViewList;

    public int merchant_id;
    public String merchant_name;
    public String merchant_logo;
    public boolean collections;
    /**
     * chooseProductList is public and also reachable through this setter and getter, which store
     * and return the same list without checks.
     */
    public void setChooseProductList(List<GoodsDetailsNew> chooseProductList) {
        this.chooseProductList = chooseProductList;
    }

    public List<GoodsDetailsNew> getChooseProductList() {
        return chooseProductList;
    }

    /**
     * True only when can_tax equals 2; 0, 1 or any other value gives false.
     */
    public boolean isCanTax(){
        return can_tax==2;
    }


    public int isVirtual;

    public void setIsVirtual(int isVirtual){
        this.isVirtual = isVirtual;
    }

    public int getIsVirtual() {
        return isVirtual;
    }


    public String getExpectFreight() {
        return ArithmeticUtil.convert(expect_freight);
    }

    public String getExpectTax() {
        return ArithmeticUtil.convert(expect_tax);
    }

    public String getVip_price() {
        return ArithmeticUtil.convert(vip_price);
    }

    public String getNo_vip_price() {
        return ArithmeticUtil.convert(no_vip_price);
    }

    /**
     * True only when can_post is exactly 1.
     */
    public boolean isShip() {
        return can_post==1;
    }

    /**
     * The sense is inverted here: is_since of 0 gives true, and any non-zero value gives false.
     */
    public boolean isSince() {
        return is_since==0;
    }

}
