/*
 * Both loaders crop the image to a circle with Glide and tie the request to the given context's
 * lifecycle. The second also shows the default avatar as placeholder and error image.
 */
package com.kd.dfyh.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kd.dfyh.R;

/**
 * Round avatar loading.
 */
public class GlideUtils {

    public static void LoadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * As LoadCircleImage, showing the default avatar while loading or when loading fails.
     */
    public static void LoadCircleImageBy(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default))
                .into(imageView);
    }
}
