/*
 * Holds one brand's id, name, description and logo with a list of HomeGoods.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeGoods;

import java.util.List;

public class BrandDetail {


    public int brand_id;
    public String brand_name;
    public String desc;
    public String logo;
    public List<HomeGoods> chooseProductViewList;
}
