/*
 * Flat filter option holding a type id, name and checked flag, with no child list.
 */
package com.cyrirex.hkfight.bean;

public class FilterSecondItem {
    public int type_id;
    public String type_name;
    public boolean isCheck;
}
