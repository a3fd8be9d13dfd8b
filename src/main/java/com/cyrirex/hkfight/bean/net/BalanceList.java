/*
 * Adds a numeric data2 to the shared list result, returned as text through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

public class BalanceList extends BaseListResult<BalanceItem> {
    public double data2;
    public String getData2() {
        return ArithmeticUtil.convert(data2);
    }
}
