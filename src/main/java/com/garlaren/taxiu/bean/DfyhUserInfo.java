/*
 * Holds a user's profile: avatar, id, name, logo, a signature tag, an integer attention flag and
 * two counters. The fields are private and are read and written through getter and setter pairs.
 * The tag has a getter but no setter, so other code cannot assign it through a method of this
 * class.
 */
package com.garlaren.taxiu.bean;

import android.text.TextUtils;

/**
 * 用户
 */
public class DfyhUserInfo {

    private String avatar;                   //头像url
    private int userId;
    /**
     * The attention state is stored as an int flag rather than a boolean, and it defaults to 0
     * until it is set.
     */
    private int isAttention;
    private String userName;                //昵称
    private String tag;                     //个性签名
    private String userLogo;

    private int authorCount;            //关注数  - （已关注的作者 人数）
    private int fanCount;               //粉丝数  - （关注当前作者的 人数）

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }


    public int getAuthorCount() {
        return authorCount;
    }

    public void setAuthorCount(int authorCount) {
        this.authorCount = authorCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getTag() {
        // A null or zero-length tag yields a fixed placeholder signature instead, so callers
        // always get non-empty text to display; TextUtils.isEmpty treats null and the empty string
        // alike.
        if (TextUtils.isEmpty(tag)) {
            return "这个人很懒,什么都没留下";
        }
        return tag;
    }
}
