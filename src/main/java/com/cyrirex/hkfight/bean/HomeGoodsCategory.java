/*
 * Category with the same fields as CategoryGoodsItem, plus the list of goods shown under it.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class HomeGoodsCategory {
    public int type_id;
    public String small_logo;
    public int parent_id;
    public String type_logo;
    public String type_name;
    public List<HomeGoods> chooseProductViewList;
}
