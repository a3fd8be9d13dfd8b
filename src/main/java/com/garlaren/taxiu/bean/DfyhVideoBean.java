/*
 * Holds one video record parsed from the podcast service and travels between screens as a
 * Serializable extra. Every field is a primitive or a String, so default serialization covers the
 * whole object. Only the praise, collect, comment-count and type values have setters, letting a
 * screen update its copy after a user action while the other fields stay as loaded.
 */
package com.garlaren.taxiu.bean;

import java.io.Serializable;

/**
 * One podcast video as the podcast service lists it; passed whole to the player in an Intent.
 */
public class DfyhVideoBean implements Serializable {
    /**
     * Numeric record id, kept apart from the string videoId.
     */
    private int id;
    private String videoId;
    private String url;
    private String logo;           //封面, 无视频时为逗号分隔的图片
    private String content;
    private int userId;
    private String userName;
    private String userLogo;
    private int praise;
    /**
     * Flag paired with the praise count. Both have setters so they can be changed together.
     */
    private int isPraise;
    private int collect;
    /**
     * Flag paired with collect and updated the same way.
     */
    private int isCollect;
    private int commentCount;
    private int browse;
    private double videoDuration;  //秒
    /**
     * Kept as the string the service sends; nothing here parses it.
     */
    private String createTime;
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBrowse() {
        return browse;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
