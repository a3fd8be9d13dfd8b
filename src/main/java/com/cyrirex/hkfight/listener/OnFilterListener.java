/*
 * Four callbacks: one takes no arguments, two take boolean flags, one takes a String.
 */
package com.cyrirex.hkfight.listener;

public interface OnFilterListener {
    void onComplex();//点击综合
    void onSaleVolume(boolean filter);//点击销量
    void onPrice(boolean filter);//点击价格
    void onCategray(String category);// 点击分类
}
