/*
 * Holds one reply to a comment. Gson's SerializedName maps the upper-case keys CONTENT, NICKNAME
 * and TARGET_NICKNAME onto readable field names, while every other field keeps the key name as
 * written.
 */
package com.garlaren.taxiu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 回复实体
 */
public class CommentReplyBean {

    public int BROWSE;
    @SerializedName("CONTENT")
    public String content;
    public String CREATETIME;
    public int IS_PRAISE;
    public String LOGO;
    @SerializedName("NICKNAME")
    public String userName;
    public int PARENT;
    public int PRAISE;
    public int REPLY_ID;
    public int TARGET_ID;

    @SerializedName("TARGET_NICKNAME")
    public String replyName;

    public int USER_ID;
}
