/*
 * Gives WheelView a row count and the text of each row. WheelView calls getItem for each index
 * below getItemsCount and draws a null text as empty.
 */
package com.cyrirex.hkfight.weight.wheel.adapters;

import android.content.Context;

/**
 * Items of a WheelView, given as text.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public CharSequence getItem(int index) {
        return getItemText(index);
    }
}
