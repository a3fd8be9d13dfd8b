/*
 * Holds a commenting user's id, nickname and avatar under upper-case names.
 */
package com.garlaren.taxiu.bean;

/**
 * 评论的用户, keys as in the other comment beans.
 */
public class UserBean {
    public int USER_ID;
    public String NICKNAME;
    public String LOGO;
}
