/*
 * Callback contract with a single method that receives one int position.
 */
package com.cyrirex.hkfight.listener;

public interface OnPositionClickListener {
    void onClick(int position);//点击具体的位置，可做item点击

}
