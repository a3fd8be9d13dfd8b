/*
 * One search keyword entry with its id, category, name, user and creation time.
 */
package com.cyrirex.hkfight.bean;

public class SearchHotItem {

    public int search_id;
    public int category;
    public String name;
    public String createtime;
    public int user_id;


}
