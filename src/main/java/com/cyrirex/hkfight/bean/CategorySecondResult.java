/*
 * Category page result holding child categories, a picture string, brands, merchants, goods and
 * one advert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.bean.net.HomeAdvert;

import java.util.List;

public class CategorySecondResult {
    public List<CategoryGoodsItem> typeList;
    public String type_pic;
    public List<BrandEntity> brandList;
    public List<MerchanBean> merchantList;
    public List<HomeGoods> chooseProductViewList;
    public HomeAdvert advert;
}
