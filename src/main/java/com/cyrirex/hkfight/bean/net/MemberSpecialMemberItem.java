/*
 * Holds one membership plan with private fields and getters only; money and spare come back as
 * ArithmeticUtil.convert text, so arithmetic can't be done on the getter results.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * A paid membership plan: category 1 month, 2 quarter, 3 year; spare is what it saves.
 */
public class MemberSpecialMemberItem {
    private int member_id;
    private int category;
    private double money;
    private double spare;

    public int getMember_id() {
        return member_id;
    }

    public int getCategory() {
        return category;
    }

    public String getMoney() {
        return ArithmeticUtil.convert(money);
    }

    public String getSpare() {
        return ArithmeticUtil.convert(spare);
    }
}
