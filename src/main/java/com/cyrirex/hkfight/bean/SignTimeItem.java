/*
 * One day in the sign-in reward schedule, with its reward type and value and the signed and today
 * flags.
 */
package com.cyrirex.hkfight.bean;

public class SignTimeItem {

    public String datetime;
    public int is_sign; // 默认0，1代表已签到
    public int reward_type; // 1是积分，2是优惠券
    public String createtime;
    public int value;
    public int day;
    public int sign_reward_id;
    public int is_today;

    public boolean getIs_sign() {
        return is_sign == 1;
    }
    /**
     * True only for is_today == 1, following the same 0/1 convention as is_sign.
     */
    public boolean getIs_today() {
        return is_today == 1;
    }

}
