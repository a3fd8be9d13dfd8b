/*
 * Callback contract with two methods, each receiving an int position.
 */
package com.cyrirex.hkfight.listener;

public interface OnPublishImageListener {
    void onImageClick(int position);//图片点击
    void onImageRemove(int position);//图片移除

}
