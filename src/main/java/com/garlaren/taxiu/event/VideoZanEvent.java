/*
 * An event carrying one video's id as a String, its praise state as an int flag, and its updated
 * praise count.
 */
package com.garlaren.taxiu.event;

/**
 * 视频点赞视频返回视频id，视频点赞状态，视频点赞数量
 */
public class VideoZanEvent {
    public String videoId;
    public int  isZan;
    public int praiseCount;

    public VideoZanEvent(String videoId, int isZan, int praiseCount) {
        this.videoId = videoId;
        this.isZan = isZan;
        this.praiseCount = praiseCount;
    }
}
