/*
 * Callback contract whose two methods each receive one boolean flag.
 */
package com.cyrirex.hkfight.listener;

public interface CartClickListener {

    void onChildSelete(boolean isAllCheck); // 子元素选中回调

    void onHavaData(boolean isAllCheck); // 是否有数据

}
