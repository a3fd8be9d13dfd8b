/*
 * Bundles a video cover string, a video URL and a duration held as a double. All three are fixed
 * at construction but stay public and mutable.
 */
package com.garlaren.taxiu.bean;

/**
 * 上传参数
 */
public class VideoShowBean  {


    public String videoCover;
    public String videoUrl;
    public double videoDuration;

    public VideoShowBean(String videoCover, String videoUrl, double videoDuration) {
        this.videoCover = videoCover;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
    }
}
