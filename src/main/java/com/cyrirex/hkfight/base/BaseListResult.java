/*
 * Gson fills data from the reply's array, beside code and msg from BaseStatus.
 */
package com.cyrirex.hkfight.base;

import java.util.List;

/**
 * Reply whose data is an array.
 */
public class BaseListResult<T> extends BaseStatus {
    public List<T> data;
}
