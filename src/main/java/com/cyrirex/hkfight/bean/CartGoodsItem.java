/*
 * One goods line in a shopping cart, with price, options, merchant, quantity, a pickup code and an
 * isCheck flag.
 */
package com.cyrirex.hkfight.bean;

public class CartGoodsItem {
    public int user_id;
    public String product_name;
    public String norm;
    public String logo;
    public int cart_id;
    public double price;
    public double no_vip_rebate;
    public String createtime;
    public String nature_one;
    public String nature_two;
    public String nature_three;
    public int merchant_id;
    public int choose_product_id;
    public int num;
    public int is_since; // 是否自提 0=是 1=否
    public boolean isCheck;

    /**
     * True only when is_since is exactly 0; 1 or any other value counts as not self-pickup.
     */
    public boolean isSince() {
        return is_since == 0;
    }
}
