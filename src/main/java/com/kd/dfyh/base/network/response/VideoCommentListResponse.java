/*
 * Items stay as Object, so Gson yields maps and lists, not beans.
 */
package com.kd.dfyh.base.network.response;

import java.util.List;

/**
 * One page of comments of a video.
 */
public class VideoCommentListResponse {
    public List<Object> list;
    public int count;
}
