package com.kd.dfyh.calendarfunction;

import android.graphics.Point;

/**
 * Callbacks from the calendar view for taps on a day and for scroll or drag changes.
 */
public interface OnCalendarDateListener {
    /**
     * 日期item点击事件
     * @param dateEntity 被点击日期item
     */
    void onDateItemClick(DateEntity dateEntity);

    /**
     * 日历滑动切换日期显示事件
     * @param distancePoint 日历item高(总)
     * @param mDisX 向左移动的像素距离
     * @param mDisY 向上移动的像素距离
     * @param isGesture 是否通过手势拉伸
     */
    void onDateChange(Point distancePoint, int mDisX , int mDisY , boolean clickF , boolean isGesture);
}
