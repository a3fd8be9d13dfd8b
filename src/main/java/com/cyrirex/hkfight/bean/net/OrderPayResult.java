/*
 * Raw BaseResult carrying a qrcode string and a pay_fee, which getPayMoney shows as text via
 * ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

public class OrderPayResult extends BaseResult {

    public double pay_fee;
    public String qrcode;

    public String getPayMoney() {
        return ArithmeticUtil.convert(pay_fee);
    }
}
