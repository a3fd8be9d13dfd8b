/*
 * Callback contract with a single method that receives one int position.
 */
package com.cyrirex.hkfight.listener;

public interface CategoryClickListener {
        void onCategroySelete(int position); // 点击栏目监听器
}
