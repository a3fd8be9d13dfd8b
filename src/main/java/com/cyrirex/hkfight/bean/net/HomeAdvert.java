/*
 * Holds one advert record, with type and display codes as plain ints.
 */
package com.cyrirex.hkfight.bean.net;

public class HomeAdvert {


    public int advert_id;

    public int advert_type;
    public String content;


    public String createtime;

    public String logo;
    public int show_advert;
}
