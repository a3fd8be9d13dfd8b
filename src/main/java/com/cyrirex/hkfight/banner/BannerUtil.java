/*
 * Turns one ";"-separated string of picture urls into XBanner pages and tells the banner how to
 * load each page's image.
 */
package com.cyrirex.hkfight.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an XBanner with the pictures of a ";"-separated url list.
 */
public class BannerUtil {

    public static void initBanner(Context context, XBanner banner, String pics) {
        List<PicInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(pics)) {
            // Each part is trimmed and blank parts are dropped; for example, "a.jpg; ;b.jpg" gives
            // two pictures.
            for (String url : pics.split(";")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(new PicInfo(url.trim()));
                }
            }
        }
        // A null or empty pics string still sets an empty list, which replaces any pictures set
        // before.
        banner.setBannerData(R.layout.item_banner, list);
        // Autoplay runs only with two or more pictures, so a single picture stays still.
        banner.setAutoPlayAble(list.size() > 1);
        // The image view comes from item_banner's R.id.image. The model is always a PicInfo,
        // because only PicInfo items are set above.
        banner.loadImage((xBanner, model, view, position) ->
                ImageUtil.loadNet(context, (ImageView) view.findViewById(R.id.image), ((PicInfo) model).url));
    }

    private static class PicInfo extends SimpleBannerInfo {
        final String url;

        PicInfo(String url) {
            this.url = url;
        }

        @Override
        public Object getXBannerUrl() {
            return url;
        }
    }
}
