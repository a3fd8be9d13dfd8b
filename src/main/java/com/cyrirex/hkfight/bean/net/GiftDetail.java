/*
 * Holds a count, a picture and a list of CouponsBean entries.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

public class GiftDetail {


    public int num;
    public String pic;
    public List<CouponsBean> couponsList;

}
