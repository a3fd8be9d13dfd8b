/*
 * Callback contract with a single no-argument method, onSuccess.
 */
package com.cyrirex.hkfight.listener;

public interface NetRequestListener {
    // 数据请求成功
    void onSuccess();
}
