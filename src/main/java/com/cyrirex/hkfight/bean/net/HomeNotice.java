/*
 * Plain data holder for one notice; every field, including notice_id and category, is kept as a
 * string.
 */
package com.cyrirex.hkfight.bean.net;

public class HomeNotice {

    public String notice_id;
    public String title;
    public String content;
    public String category;
    public String createtime;

}
