/*
 * Per-user sign-in summary held in public upper-case fields.
 */
package com.kd.dfyh.bean;

public class SignInInfoBean {
    public int USER_ID;
    public int SIGN_DAY;
    public int USER_SCORE;
    public int STATUS;
}
