/*
 * Holds one reply in a topic's detail list. Unlike the flat reply bean, its nested replies sit one
 * level down, inside REPLY_DATA.
 */
package com.garlaren.taxiu.bean;

import java.util.List;

/**
 * 话题详情的回复列表
 */
public class TopicCommentReplyBean {

    public int BROWSE;
    public String CONTENT;
    public String CREATETIME;
    public int IS_PRAISE;
    public String LOGO;
    public String NICKNAME;
    public int PARENT;
    public int PRAISE;
    public ReplyData REPLY_DATA;
    public int REPLY_ID;
    public int TARGET_ID;
    public String TARGET_NICKNAME;
    public int USER_ID;

    /**
     * Groups the nested CommentReplyBean list together with the integer SHOW_MORE.
     */
    public static class ReplyData {

        public int SHOW_MORE;
        public List<CommentReplyBean> REPLY_LIST;
    }
}
