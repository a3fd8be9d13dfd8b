/*
 * Wraps DialogUtil.showSince and turns its answer into the order's delivery_type code.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;

/**
 * Delivery choice for buying at once, in the order's codes: "0" self-pickup, "1" direct mail
 * (DialogUtil.showSince answers "1"/"2").
 */
public class SendWayUtil {

    public static void showSince(Context context, OnSelectListener listener) {
        // "1" becomes "0", and any other value, including "2" or null, becomes "1".
        DialogUtil.showSince(context, way -> listener.onSelect("1".equals(way) ? "0" : "1"));
    }

    public interface OnSelectListener {
        void onSelect(String delivery_type);
    }
}
