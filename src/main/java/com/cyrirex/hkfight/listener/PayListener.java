/*
 * Callback contract that delivers a boolean result through onResult.
 */
package com.cyrirex.hkfight.listener;

public interface PayListener {
    void onResult(boolean result);
}
