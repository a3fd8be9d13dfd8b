/*
 * Callback contract that hands the implementer a list of OrderDealWithItem.
 */
package com.cyrirex.hkfight.listener;

import com.cyrirex.hkfight.bean.OrderDealWithItem;

import java.util.List;

public interface OnDealWithListener {
    void onSuccess(List<OrderDealWithItem> items); //弹框点击确定
}
