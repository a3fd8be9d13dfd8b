/*
 * Goods card for a multi-type list. getItemType returns type, which is VERTICAL (0) by default and
 * GRID (1) after setType(GRID), so one class can be drawn in either layout. Prices stay as doubles
 * and are handed out as strings through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrirex.hkfight.util.ArithmeticUtil;

public class HomeGoods implements MultiItemEntity {

    public int product_id;
    public String logo;
    public String product_name;
    public double vip_price;
    public double no_vip_price;
    public String nature_one;
    public String nature_two;
    public String nature_three;
    public int choose_product_id;
    public int can_post;
    public boolean collection;
    public static final int VERTICAL = 0;
    public static final int GRID = 1;
    public int type = VERTICAL;

    /**
     * Only can_post == 1 counts as postable; 0 or any other value gives false.
     */
    public boolean isPost() {
        return can_post == 1;
    }

    /**
     * This String getter sits beside a public double of the same name, so code that reads
     * vip_price directly still gets the raw number.
     */
    public String getVip_price() {
        return ArithmeticUtil.convert(vip_price);
    }

    public String getNo_vip_price() {
        return ArithmeticUtil.convert(no_vip_price);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
