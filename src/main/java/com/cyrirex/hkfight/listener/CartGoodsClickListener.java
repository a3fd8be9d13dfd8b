/*
 * Callback contract with a single method that receives one boolean flag.
 */
package com.cyrirex.hkfight.listener;

public interface CartGoodsClickListener {

    void onChildSelete(boolean isAllCheck); // 子元素选中回调

}
