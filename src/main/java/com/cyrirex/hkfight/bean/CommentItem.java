/*
 * One product review with its author, score, text and pictures; every field is a string except
 * evaluation_id.
 */
package com.cyrirex.hkfight.bean;

public class CommentItem {
    public String createtime;
    public String logo;
    public String score;
    public String nickname;
    public String user_id;
    public String content;
    public String choose_product_id;
    public String pics;
    public int evaluation_id;
}
