/*
 * Callback contract with a single no-argument method, onSure.
 */
package com.cyrirex.hkfight.listener;

public interface OnSureClickListener {
    void onSure();//弹框点击确定
}
