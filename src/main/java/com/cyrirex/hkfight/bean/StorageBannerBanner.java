/*
 * Holds one item record that also serves as an XBanner entry. getXBannerUrl hands pic to the
 * banner as its image source, getPrice returns price as text via ArithmeticUtil.convert, and
 * isCheck is a mutable selection flag.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class StorageBannerBanner extends SimpleBannerInfo {
    public int pet_card_id;

    public String good_name;

    public String createtime;

    public int pick_num;

    public double price;

    public String integral;
    public int category;
    public int member_days;

    public String pic;

    public boolean isCheck;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String getXBannerUrl() {
        return pic;
    }

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }
}
