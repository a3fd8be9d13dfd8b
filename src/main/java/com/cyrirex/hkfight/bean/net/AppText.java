/*
 * Holds one text entry: an id, its content and an integer type code.
 */
package com.cyrirex.hkfight.bean.net;

public class AppText {


    public int text_id;
    public String content;
    public int text_type;
}
