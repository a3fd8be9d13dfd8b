/*
 * A category row with an id, a name and a selection flag; only the name has a getter.
 */
package com.cyrirex.hkfight.bean;

/**
 * First-level category of the category tab; isCheck marks the selected row.
 */
public class CategoryItem {
    public int type_id;
    public String type_name;
    public boolean isCheck;

    public String getType_name() {
        return type_name;
    }
}
