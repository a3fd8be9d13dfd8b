/*
 * Message object carrying an int id that its only constructor requires.
 */
package com.cyrirex.hkfight.bean.eventbus;

public class OrderDelete {

    public int id;

    public OrderDelete(int id) {
        this.id = id;
    }
}
