/*
 * Plain data holder for one wish entry; status is kept as a string.
 */
package com.cyrirex.hkfight.bean.net;

public class WishBean {

    public String pics;
    public String product_no;
    public int user_id;
    public String title;
    public int wish_id;
    public String status;

}
