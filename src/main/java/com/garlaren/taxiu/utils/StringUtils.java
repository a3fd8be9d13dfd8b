/*
 * Splits a comma separated string into its trimmed, non-blank parts.
 */
package com.garlaren.taxiu.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Comma separated picture list to its entries; never null, empty entries dropped.
     */
    public static List<String> splitImages(String images) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(images)) {
            return list;
        }
        // Each entry is trimmed before it is tested and kept, so "a.jpg, ,b.jpg" gives [a.jpg,
        // b.jpg].
        for (String image : images.split(",")) {
            if (!TextUtils.isEmpty(image.trim())) {
                list.add(image.trim());
            }
        }
        return list;
    }
}
