/*
 * Extends BaseResult with one extra integer, join_num, alongside whatever BaseResult carries.
 */
package com.garlaren.taxiu.bean;

public class CommentResult<T> extends BaseResult<T> {
    public int join_num;
}
