package com.garlaren.taxiu.event;

/**
 * 更新关注列表点赞与收藏结果
 */
public class UpdateTaxiuCommentEvent {
}
