/*
 * Holds the configured video length limit as a single count of seconds.
 */
package com.garlaren.taxiu.bean;

/**
 * 视频时长配置, time in seconds.
 */
public class PodcastTimeConfInfo {
    public int time;
}
