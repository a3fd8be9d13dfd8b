/*
 * Gson fills data and data2 beside the code and msg inherited from BaseStatus.
 */
package com.cyrirex.hkfight.base;

/**
 * Reply whose data is one object, number or string; data2 is a second string some replies add
 * (the gift popup's image url).
 */
public class BaseResult<T> extends BaseStatus {
    public T data;
    public String data2;
}
