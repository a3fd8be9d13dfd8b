/*
 * One category node with its id, parent id, name and two logo strings.
 */
package com.cyrirex.hkfight.bean;

public class CategoryGoodsItem {
    public int type_id;
    public String small_logo;
    public int parent_id;
    public String type_logo;
    public String type_name;
}
