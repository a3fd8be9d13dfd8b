/*
 * Extends BaseResult typed with Integer and adds pay_fee, which getPayMoney returns as text
 * through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

public class OrderCommitResult extends BaseResult<Integer> {

    public double pay_fee;

    public String getPayMoney() {
        return ArithmeticUtil.convert(pay_fee);
    }
}
