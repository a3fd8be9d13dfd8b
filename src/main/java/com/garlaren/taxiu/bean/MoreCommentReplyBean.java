/*
 * Holds one reply with the same flat upper-case fields as the topic reply bean, and adds
 * REPLY_LIST, a list of nested CommentReplyBean replies.
 */
package com.garlaren.taxiu.bean;

import java.util.List;

/**
 * 更多评论回复实体
 */
public class MoreCommentReplyBean {

    public int BROWSE;
    public String CONTENT;
    public String CREATETIME;
    public int IS_PRAISE;
    public String LOGO;
    public String NICKNAME;
    public int PARENT;
    public int PRAISE;
    public int REPLY_ID;
    public List<CommentReplyBean> REPLY_LIST;
    public int TARGET_ID;
    public String TARGET_NICKNAME;
    public int USER_ID;
}
