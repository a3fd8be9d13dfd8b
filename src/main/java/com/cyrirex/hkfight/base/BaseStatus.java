/*
 * Base of all reply types. isSuccess compares code with 200 only, so every other code, including
 * other 2xx codes, counts as failure.
 */
package com.cyrirex.hkfight.base;

/**
 * Status every server reply carries beside its data: code 200 is success, msg says why not.
 * Kept apart from BaseResult/BaseListResult, whose subclasses declare their own data1/data2
 * (Gson rejects a field name declared twice in one class chain).
 */
public class BaseStatus {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 200;
    }
}
