/*
 * Carries a pair of integer ids, one for a user and one for an author, both set through the
 * constructor.
 */
package com.garlaren.taxiu.bean;

/**
 * 用户id和作者的id
 */
public class AuthorInfoRequest {
    public int userId;
    public int authorId;

    public AuthorInfoRequest(int userId, int authorId) {
        this.userId = userId;
        this.authorId = authorId;
    }
}
