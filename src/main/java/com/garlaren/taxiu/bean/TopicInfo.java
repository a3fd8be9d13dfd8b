/*
 * Holds one hot topic: its text and how often it was used.
 */
package com.garlaren.taxiu.bean;

/**
 * 热门话题: content starts with "#", heat is how often it was used.
 */
public class TopicInfo {
    public String content;
    public int heat;
}
