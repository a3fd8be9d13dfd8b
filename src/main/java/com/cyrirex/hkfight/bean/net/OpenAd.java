/*
 * Plain data holder for one open-screen entry: picture or video, url, seconds, status and
 * category.
 */
package com.cyrirex.hkfight.bean.net;

public class OpenAd {

    public int category;
    public String createtime;
    public String pic;
    public int open_screen_id;
    public int seconds;
    public String video;
    public int status;
    public String url;

}
