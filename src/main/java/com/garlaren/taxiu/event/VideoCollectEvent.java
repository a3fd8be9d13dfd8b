/*
 * An event with two shapes, chosen by which constructor is used. The four-argument form describes
 * one video, while the one-argument form carries only type.
 */
package com.garlaren.taxiu.event;

/**
 * 视频收藏，视频id，视频收藏数，是否被收藏，type=0
 * 所有看过视频的收藏状态，type=1
 */
public class VideoCollectEvent {
    public String videoId;
    public int collect;
    public int isCollect;
    public int type;

    /**
     * Leaves videoId null and collect and isCollect at 0, so only type carries data.
     */
    public VideoCollectEvent(int type) {
        this.type = type;
    }

    /**
     * Fills in every field, giving receivers the video id, its collect count and its collected
     * flag together.
     */
    public VideoCollectEvent(String videoId, int collect, int isCollect, int type) {
        this.videoId = videoId;
        this.collect = collect;
        this.isCollect = isCollect;
        this.type = type;
    }
}
