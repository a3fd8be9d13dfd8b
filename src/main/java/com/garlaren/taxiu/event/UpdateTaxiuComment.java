package com.garlaren.taxiu.event;

/**
 * 收藏结果同步评论
 */
public class UpdateTaxiuComment {
}
