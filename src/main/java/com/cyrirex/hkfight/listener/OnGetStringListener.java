/*
 * Callback contract with a single method that receives one String value.
 */
package com.cyrirex.hkfight.listener;

public interface OnGetStringListener {
    void getString(String string);//获取最新的字符串
}
