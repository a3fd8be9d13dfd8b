/*
 * Holds an info_type code and an integer param as public fields.
 */
package com.cyrirex.hkfight.bean.push;

public class PushItem {
    public int info_type;
    public int param;
}
