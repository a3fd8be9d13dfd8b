/*
 * Detail of one zone: its id, description and picture, with the zone's products, banners and
 * category groupings as lists.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;

import java.util.List;

public class ZooeInfo {

    public String zone_id;
    public String zone_desc;
    public String zone_pic;
    public List<HomeGoods> chooseProductViewList;
    public List<HomeBanner> bannerList;
    public List<HomeGoodsCategory> typeList;

}
