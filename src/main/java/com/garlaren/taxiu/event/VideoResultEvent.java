/*
 * An event carrying a recorded video's cover path, file path and duration. It holds the same three
 * values as VideoShowBean, with a local path in place of a URL.
 */
package com.garlaren.taxiu.event;

/**
 * 从录制视频页面返回视频封面路径和视频
 */
public class VideoResultEvent {
    public String videoCover;
    public String videoPath;
    public double videoDuration;

    public VideoResultEvent(String videoCover, String videoPath, double videoDuration) {
        this.videoCover = videoCover;
        this.videoPath = videoPath;
        this.videoDuration = videoDuration;
    }
}
