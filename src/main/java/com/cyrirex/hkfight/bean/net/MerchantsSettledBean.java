/*
 * Plain data holder for one picture entry with key, id, title, picture, status and creation time.
 */
package com.cyrirex.hkfight.bean.net;

public class MerchantsSettledBean {

    public String key;
    public int pic_id;
    public String title;
    public String pic;
    public int status;
    public String createtime;
    
}
