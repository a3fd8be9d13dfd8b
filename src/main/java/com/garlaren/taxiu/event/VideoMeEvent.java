/*
 * Wraps one integer, type, whose value tells receivers which count change happened.
 */
package com.garlaren.taxiu.event;

/**
 * 用户主页视频在长按时弹出删除框，点击确认删除返回删除-1，
 * 关注返回关注+1，取关返回关注-1
 */
public class VideoMeEvent {
    public int type;

    public VideoMeEvent(int type) {
        this.type = type;
    }
}
