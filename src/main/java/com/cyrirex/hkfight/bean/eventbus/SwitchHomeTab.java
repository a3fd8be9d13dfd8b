/*
 * Message object carrying an int position, set by its only constructor.
 */
package com.cyrirex.hkfight.bean.eventbus;

public class SwitchHomeTab {
    public int position;

    public SwitchHomeTab(int position) {
        this.position = position;
    }
}
