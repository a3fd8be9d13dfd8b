/*
 * Plain mutable holder filled by TrimVideoUtil.loadAllVideoFiles, one per MediaStore row with a
 * positive duration.
 */
package com.garlaren.taxiu.utils.trimvideo;

/**
 * One local video: file path and duration in seconds (rounded up).
 */
public class VideoInfo {
    public String videoPath;
    public int duration;

    public VideoInfo(String videoPath, int duration) {
        this.videoPath = videoPath;
        this.duration = duration;
    }
}
