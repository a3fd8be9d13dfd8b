/*
 * Banner entry for the XBanner view, carrying id, title, content, link and type fields alongside
 * the image.
 */
package com.cyrirex.hkfight.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class HomeBanner extends SimpleBannerInfo {

    public int banner_id;
    public int category;
    public String logo;
    /**
     * The banner view reads its image source from this method, so it returns logo rather than url.
     */
    @Override
    public String getXBannerUrl() {
        return logo;
    }
    public String createtime;
    public String title;
    public String content;
    public String url;
    public int banner_type;
    public int banner_type_id;

    /**
     * Builds a banner that carries only an image, leaving every other field at its default.
     */
    public HomeBanner(String logo) {
        this.logo = logo;
    }

    public HomeBanner() {
    }
}
