package com.garlaren.taxiu.bean;

/**
 * Data of the issue-video reply; callers only look at the envelope code.
 */
public class PublishVideoResult {
}
