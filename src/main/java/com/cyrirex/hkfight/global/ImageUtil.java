/*
 * Loads images into ImageViews with Glide. Every public method starts from request and adds its
 * own placeholder, error image and shape before into. request makes a relative path absolute by
 * prefixing HttpUrl.image_url.
 */
package com.cyrirex.hkfight.global;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cyrirex.hkfight.http.HttpUrl;
import com.cyrirex.hkfight.util.DpUtil;
import com.kd.dfyh.R;

/**
 * Glide loads; a path without a scheme is a file on the mall's image server (HttpUrl.image_url).
 */
public class ImageUtil {

    private static RequestBuilder<android.graphics.drawable.Drawable> request(Context context, String url) {
        // Example: "goods/a.jpg" becomes image_url + "goods/a.jpg", while a string containing
        // "://" is used unchanged. Null and empty also skip the prefix and go to Glide as they
        // are.
        if (url != null && !url.isEmpty() && !url.contains("://")) {
            url = HttpUrl.image_url + url;
        }
        return Glide.with(context).load(url);
    }

    /**
     * As sent, no placeholder.
     */
    public static void load(Context context, ImageView imageView, String url) {
        request(context, url).into(imageView);
    }

    public static void loadNet(Context context, ImageView imageView, String url) {
        // The gray shape shows both while loading and when the load fails.
        request(context, url).placeholder(R.drawable.shape_gray5).error(R.drawable.shape_gray5).into(imageView);
    }

    /**
     * Cropped to fill, with 5dp round corners.
     */
    public static void loadNetRound(Context context, ImageView imageView, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image and
        // sit at the view's edges.
        request(context, url).placeholder(R.drawable.shape_gray5)
                .transform(new CenterCrop(), new RoundedCorners(DpUtil.dip2px(context, 5)))
                .into(imageView);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // circleCrop clips the image to a circle, and the default avatar covers both loading and
        // failure.
        request(context, url).placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default)
                .circleCrop().into(imageView);
    }

    public static void loadProduct(Context context, ImageView imageView, String url) {
        request(context, url).placeholder(R.drawable.shape_gray5).centerCrop().into(imageView);
    }
}
