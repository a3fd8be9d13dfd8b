/*
 * Review list result that adds a total count to the base list result.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.base.BaseListResult;

public class CommentResult extends BaseListResult<CommentItem> {
    public int total;
}
