/*
 * Message object with an int id; the no-arg constructor leaves id at 0.
 */
package com.cyrirex.hkfight.bean.eventbus;

public class OrderComment {

    public int id;

    public OrderComment(int id) {
        this.id = id;
    }

    public OrderComment() {
    }
}
