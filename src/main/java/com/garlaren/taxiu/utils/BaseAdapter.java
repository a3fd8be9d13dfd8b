/*
 * Gives RecyclerView adapters one replaceable item-click listener. Subclasses call onItemClick
 * with the tapped position, and it is passed on to whichever listener was set last.
 */
package com.garlaren.taxiu.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>描述：RecyclerView基础Adapter</p>
 */

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 短按点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 单击事件
     *
     * @param position 点击位置
     */
    protected void onItemClick(int position) {
        // With no listener set, or after null was set, clicks are silently dropped.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(position);
    }


    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * <p>描述：接口定义</p>
     */
    public interface OnItemClickListener {
        /**
         * 单击
         *
         * @param position 位置
         */
        void onItemClick(int position);
    }
}
