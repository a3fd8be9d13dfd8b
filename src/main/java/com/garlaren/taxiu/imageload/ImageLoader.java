/*
 * Wraps Glide loads, and first runs every path through toUrl to turn bare paths into media-host
 * URLs. The three loaders differ only in their placeholder and error images.
 */
package com.garlaren.taxiu.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garlaren.taxiu.R;

/**
 * Glide helpers. The services give some pictures as paths on the media host, others as full
 * URLs; a path without scheme that is not a local file is loaded from the media host.
 */
public class ImageLoader {
    private static final String MEDIA_HOST = "https://media.example/";

    private static String toUrl(String path) {
        // Null or empty values, anything with a scheme, and absolute local paths pass through
        // unchanged. For example, "a/b.jpg" becomes MEDIA_HOST + "a/b.jpg", while "/sdcard/x.mp4"
        // stays a file path.
        if (TextUtils.isEmpty(path) || path.contains("://") || path.startsWith("/")) {
            return path;
        }
        return MEDIA_HOST + path;
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // The default avatar shows while loading and on failure.
        Glide.with(context).load(toUrl(url)).placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default).into(imageView);
    }

    public static void loadNoPlaceHolderImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(toUrl(url)).into(imageView);
    }

    /**
     * A single resource serves as both placeholder and error image.
     */
    public static void loadImgWithPlaceHolder(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(toUrl(url)).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
