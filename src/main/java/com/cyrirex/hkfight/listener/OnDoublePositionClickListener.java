/*
 * Callback contract that receives a group index and a child index together.
 */
package com.cyrirex.hkfight.listener;

public interface OnDoublePositionClickListener {
    void onClick(int groupPosition, int childPosition);//点击具体的group，和子child

}
