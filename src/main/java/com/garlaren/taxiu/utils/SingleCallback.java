package com.garlaren.taxiu.utils;

/**
 * <p>描述：单个回调</p>
 */
public interface SingleCallback<T, V> {
    /**
     * 回调
     *
     * @param response 返回结果(可为空)
     */
    public void onSingleCallback(T response, V v);
}
