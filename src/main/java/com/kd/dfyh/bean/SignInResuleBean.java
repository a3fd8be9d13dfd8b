/*
 * Same five public fields as SignInDayBean, in a separate type.
 */
package com.kd.dfyh.bean;

public class SignInResuleBean {

    public int SIGN_ID;
    public int USER_ID;
    public String CREATETIME;
    public int SIGN_DAY;
    public int SCORE;
}
