/*
 * Holds one matched topic tag and its start and end offsets, with the end exclusive.
 */
package com.garlaren.taxiu.utils;

public class TopicInputBean {
    public int statIndex;
    public int endIndex;
    public String content;
}
