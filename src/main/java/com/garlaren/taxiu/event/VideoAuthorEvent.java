/*
 * An event carrying one author's user id, held as a String rather than an int.
 */
package com.garlaren.taxiu.event;

/**
 * 某个作者的用户id
 */
public class VideoAuthorEvent {
     public String userId;

    public VideoAuthorEvent(String userId) {
        this.userId = userId;
    }
}
