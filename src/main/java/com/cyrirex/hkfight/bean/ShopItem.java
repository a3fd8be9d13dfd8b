/*
 * Row model carrying only an int type, set through the constructor.
 */
package com.cyrirex.hkfight.bean;

public class ShopItem {

    public ShopItem(int type) {
        this.type = type;
    }

    public int type;
}
