/*
 * One merchant's group of cart lines, with its own isCheck flag.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class CartItem {
    public int merchant_id;
    public String merchant_name;
    public List<CartGoodsItem> cartList;
    public boolean isCheck;

    /**
     * Returns true as soon as one line is not self-pickup, and false for an empty list; cartList
     * must not be null.
     */
    public boolean isHavaNoSinceGoods() {
        for (CartGoodsItem item : cartList) {
            if (!item.isSince()) {
                return true;
            }
        }
        return false;
    }
}
