/*
 * Filter category that can nest further FilterItem entries in typeList, with a checked flag.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class FilterItem {
    public int type_id;
    public String type_name;
    public List<FilterItem> typeList;
    public boolean isCheck;
}
