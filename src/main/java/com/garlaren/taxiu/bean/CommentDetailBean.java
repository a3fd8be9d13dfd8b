/*
 * Holds one comment as public fields with upper-case names: counters, a picture string, a creation
 * time string and the nested UserBean of its writer.
 */
package com.garlaren.taxiu.bean;

public class CommentDetailBean {

    public int COMMENT_ID;
    public String CONTENT;
    public int IS_PRAISE;
    public String PIC;
    public int PRAISE;
    public int REPLY;
    public int COLLECT;
    public int BROWSE;
    public int SHOW_ID;
    public int USER_ID;
    public String CREATETIME;
    public UserBean User;
}
