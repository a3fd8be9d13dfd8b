/*
 * Groups a sign-in summary with its per-day entries as public fields.
 */
package com.kd.dfyh.bean;

import java.util.List;

public class SignInBean {
    public SignInInfoBean signInfo;
    public List<SignInDayBean> signInDayList;
}
