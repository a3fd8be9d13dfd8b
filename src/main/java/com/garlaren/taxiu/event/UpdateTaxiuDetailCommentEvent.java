package com.garlaren.taxiu.event;

/**
 * 关注、嘟享详情的收藏结果同步评论
 */
public class UpdateTaxiuDetailCommentEvent {
}
