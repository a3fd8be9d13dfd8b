/*
 * One sign-in history record with title, time, score and extra text, all held as strings.
 */
package com.cyrirex.hkfight.bean;

public class SignHistoryItem {
    public String title;
    public String createtime;
    public String sign_score;
    public String extra;

}
