/*
 * Profile summary holding the user record in apiUser, several per-state counts, and collection and
 * coupon counts. Balance and integral are returned as formatted text, and a flag marks new users.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class MyInfo {

    public int noDeliveryNum;
    public String str;
    public UserInfo apiUser;
    public int completeNum;
    public int noTakeNum;
    public int collectionsNum;
    public String gpMemberPic;
    public int refundNum;
    public int myCouponsNum;
    public int noPayNum;
    public double balance;
    public double integral;
    public String gift_icon;
    public int new_user;

    public String getBalance() {
        return  ArithmeticUtil.convert(balance);
    }

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    /**
     * Returns true only when new_user is 1; an absent key leaves 0, which gives false.
     */
    public boolean isNewUser(){
        return new_user == 1;
    }
    
}
