/*
 * One day's sign-in entry held in public upper-case fields.
 */
package com.kd.dfyh.bean;

public class SignInDayBean {

    public int SIGN_ID;
    public int USER_ID;
    public String CREATETIME;
    public int SIGN_DAY;
    public int SCORE;
}
