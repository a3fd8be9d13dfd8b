/*
 * Carries a user id and a piece of comment text as a pair set through the constructor.
 */
package com.garlaren.taxiu.bean;

/**
 * 用户id以及评论内容
 */
public class TopicInfoRequest {
    public int userId;
    public String content;

    public TopicInfoRequest(int userId, String content) {
        this.userId = userId;
        this.content = content;
    }
}
