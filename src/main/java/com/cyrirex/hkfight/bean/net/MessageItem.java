/*
 * Plain holder of one message; createtime stays a raw string and is never parsed here.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * One system/order message of message_list.
 */
public class MessageItem {
    public int info_id;
    public int info_type;
    public String title;
    public String content;
    public String createtime;
}
