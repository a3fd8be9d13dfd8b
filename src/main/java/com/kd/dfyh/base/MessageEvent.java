/*
 * Plain holder posted on the EventBus. Its fields are public and mutable, and obj stays null when
 * the tag-only constructor is used.
 */
package com.kd.dfyh.base;

/**
 * EventBus message: tag says what happened (16 logout, 17 login/profile reloaded, 19 WeChat auth,
 * 20 WeChat pay, 21 signed in, 24 nickname changed, 25 account cancelled), obj carries the payload.
 */
public class MessageEvent {
    public int tag;
    public Object obj;

    public MessageEvent(int tag) {
        this.tag = tag;
    }

    public MessageEvent(int tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }
}
