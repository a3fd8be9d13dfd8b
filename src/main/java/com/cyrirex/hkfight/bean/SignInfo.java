/*
 * Sign-in state: waiting count, signed flag, points, reminder setting and the reward schedule. Int
 * flags are exposed as booleans, and points as a string.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class SignInfo {
    public int wait_sign;
    public int is_sign;
    public String logo;
    public double integral;
    public List<SignTimeItem> signRewardList;
    public int sign_remind;

    /**
     * The flags arrive as ints and only the value 1 maps to true, so 0 or any other number reads
     * as false.
     */
    public boolean getSign_remind() {
        return sign_remind ==1;
    }
    public boolean getIs_sign() {
        return is_sign == 1;
    }
    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }
}
