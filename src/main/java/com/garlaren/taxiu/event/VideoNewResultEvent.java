/*
 * An event carrying a single video file path as a String, set at construction.
 */
package com.garlaren.taxiu.event;

/**
 * 立即发表时带着视频的path，跳到只发表一个视频的页面
 */
public class VideoNewResultEvent {
    public String videoPath;

    public VideoNewResultEvent(String videoPath) {
        this.videoPath = videoPath;
    }
}
