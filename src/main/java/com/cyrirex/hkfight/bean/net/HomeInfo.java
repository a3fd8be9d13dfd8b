/*
 * Groups hot searches, a notice, categories, zones, banners, product groupings, an advert and
 * three icon strings into one deserialized object.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;

import java.util.List;

public class HomeInfo {

    public List<HomeHotSearch> searchList;
    public HomeNotice notice;
    public List<HomeCategory> typeList;
    public List<HomeZooe> zoneList;
    public List<HomeBanner> bannerList;
    public List<HomeGoodsCategory> typeProductList;
    public HomeAdvert advert;
    public int new_user;
    public String gift_icon;
    public String first_tag_icon;
    public String sift_zone_icon;

    /**
     * Returns true only when new_user is exactly 1. A missing key leaves the int at 0, which gives
     * false.
     */
    public boolean isShowGift(){
        return new_user == 1;
    }

}
