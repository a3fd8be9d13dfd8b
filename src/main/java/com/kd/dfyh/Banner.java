/*
 * Carries one banner ad as a Serializable record with public fields. jump_type takes the int
 * TYPE_* codes, and is_roll takes the ROLL or NOT_ROLL strings.
 */
package com.kd.dfyh;

import java.io.Serializable;

public class Banner implements Serializable{
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HTML = 2;
    public static final int TYPE_INVEST = 3;
    public static final int TYPE_RECHARGE = 4;
    public static final int TYPE_WITHDRAW = 5;
    public static final int TYPE_REGISTER = 6;
    public static final int TYPE_PLAY_VIDEO = 7;
    /**
     * These are strings, so compare is_roll with equals rather than ==.
     */
    public static final String ROLL = "0"; //是否轮播 0滚动；1不滚动
    public static final String NOT_ROLL = "1"; //是否轮播 0滚动；1不滚动
    public String create_time;  //广告添加时间

    public String id; // 主键ID
    public String img_url;
    public String is_roll; //是否轮播 0滚动；1不滚动
    public String is_del; //是否删除
    public String jump_url; //跳转URL
    public String rank;//广告排序
    public String title;//广告标题
    public String update_time;//更新时间
    public String is_hidden;
    public int jump_type; //跳转类型，见 TYPE_* 常量
    public int slideimg_type;//滚动广告类型

}
